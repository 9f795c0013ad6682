/*
 * Declares an empty class in the debug package, with no members.
 */
package debug;

public class Debugger {
}
