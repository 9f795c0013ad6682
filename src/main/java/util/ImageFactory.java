/*
 * Loads images from the classpath and caches each one by file name in a weak map, so repeated
 * requests reuse one decoded image.
 */
package util;

import java.awt.GraphicsConfiguration;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;

public class ImageFactory {

	/**
	 * Keyed by file name; an entry can be dropped once its key string is unreferenced, so the next
	 * request reads the file again.
	 */
	private static WeakHashMap images = new WeakHashMap();

	private static WeakHashMap compatibleImages = new WeakHashMap();

	public static BufferedImage getImage(String fileName) {

		BufferedImage resultImage = (BufferedImage) images.get(fileName);

		// If the read throws IOException, the trace is printed, nothing is cached and null is
		// returned.
		if (resultImage == null) {
			try {
				resultImage = ImageIO.read(ImageFactory.class.getResource(fileName));
				images.put(fileName, resultImage);

			} catch (IOException e) {

				e.printStackTrace();
			}
		}

		System.out.println();

		return resultImage;
	}

	public static BufferedImage getCompatibleImage(
			String fileName, 
			GraphicsConfiguration gc,
			int transparencyType) {
		
		// Returns the same cached image as getImage; gc and transparencyType do not affect the
		// result.
		return getImage(fileName);
	}
}
