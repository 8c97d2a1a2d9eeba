/*
 * Checks BitmapFontRenderer against a headless MicroEmulator device. startDevice installs the
 * device once so that Image and Graphics work with no window. draw paints a string black on white
 * at (10, 5) and reads the pixels back, and ink and inkInColumns look in those pixels for anything
 * not white. The tests check the glyph tables loaded from the font file, where each run of mixed
 * text lands, that stringWidth matches how far drawString advances, and that empty input yields
 * nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

public class BitmapFontRendererTest
{
	private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;

	/** KA: encoded to symbol 0xB7, a placeholder box 8 pixels wide after a 1 pixel bearing. */
	private static final String KA = "\u0915";

	/** Sets up MicroEmulator's device headless, as its own Headless does. */
	@BeforeClass
	public static void startDevice()
	{
		// Each getter returns the same object on every call, built once with the context, and the
		// device display is handed this context.
		EmulatorContext context = new EmulatorContext()
		{
			private DisplayComponent displayComponent = new NoUiDisplayComponent();
			private InputMethod inputMethod = new J2SEInputMethod();
			private DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
			private FontManager fontManager = new J2SEFontManager();

			public DisplayComponent getDisplayComponent()
			{
				return displayComponent;
			}

			public InputMethod getDeviceInputMethod()
			{
				return inputMethod;
			}

			public DeviceDisplay getDeviceDisplay()
			{
				return deviceDisplay;
			}

			public FontManager getDeviceFontManager()
			{
				return fontManager;
			}

			public InputStream getResourceAsStream(String name)
			{
				return getClass().getResourceAsStream(name);
			}

			public boolean platformRequest(String url)
			{
				return false;
			}
		};
		// Runs once ahead of all tests, so every Image the tests create comes from this installed
		// device.
		J2SEDevice device = new J2SEDevice();
		device.init(context);
		DeviceFactory.setDevice(device);
	}

	/**
	 * Clears the whole image to white first, so one image can be reused across draws and only the
	 * last string's pixels count.
	 */
	private static int[] draw(BitmapFontRenderer renderer, String text, Image image)
	{
		Graphics g = image.getGraphics();
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(0x000000);
		renderer.drawString(text, 10, 5, TOP_LEFT, g);
		int[] rgb = new int[image.getWidth() * image.getHeight()];
		image.getRGB(rgb, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		return rgb;
	}

	private static boolean ink(int[] rgb, int width, int x, int y)
	{
		// Alpha is masked off, so any colour other than pure white counts as ink.
		return (rgb[y * width + x] & 0xFFFFFF) != 0xFFFFFF;
	}

	private static boolean inkInColumns(int[] rgb, int width, int from, int to)
	{
		// Scans every row; x is the column of index i, and the range includes from but excludes
		// to.
		for (int i = 0; i < rgb.length; i++)
		{
			int x = i % width;
			if (x >= from && x < to && (rgb[i] & 0xFFFFFF) != 0xFFFFFF)
			{
				return true;
			}
		}
		return false;
	}

	@Test
	public void loadsGlyphTablesFromFontFile()
	{
		BitmapFontRenderer renderer = new BitmapFontRenderer();
		assertEquals(1472, renderer.atlasWidth);
		assertEquals(16, renderer.lineHeight);
		// 184 is 1472 / 8.
		assertEquals(184, renderer.rowBytes);
		// widths of symbols 32, 33, 34 are 5, 6, 7
		assertEquals(0, renderer.glyphOffsets[0]);
		assertEquals(5, renderer.glyphOffsets[1]);
		assertEquals(18, renderer.glyphOffsets[3]);
		// Offsets accumulate widths, so the last entry equals the atlas width; under the existing
		// 32-based numbering, index 223 is symbol 255.
		assertEquals(1472, renderer.glyphOffsets[224]);
		assertEquals(1, renderer.leftBearings[223]);
		assertEquals(8, renderer.advances[223]);
	}

	@Test
	public void drawsIndicRunFromBitmapAndLatinRunWithLayout()
	{
		BitmapFontRenderer renderer = new BitmapFontRenderer();
		// Proportional face, plain style, size 10, which TextLayout maps to SIZE_SMALL because 10
		// is below 12.
		int latin = TextLayout.getInstance(2, 0, 10).stringWidth("Ab");
		Image image = Image.createImage(120, 30);
		int w = image.getWidth();

		// Indic first: box from x 11 to 18, rows 5 to 20, the Latin run from x 19, then the next box
		int[] rgb = draw(renderer, KA + "Ab" + KA, image);
		assertBox(rgb, w, 11);
		// Column 14, row 12 lies inside the box and stays white, so the box is only an outline.
		assertFalse(ink(rgb, w, 14, 12));
		assertFalse(inkInColumns(rgb, w, 0, 11));
		assertTrue(inkInColumns(rgb, w, 19, 19 + latin));
		// The second box starts one pixel after the Latin run, its bearing, and past its 9 pixel
		// advance nothing more is drawn.
		assertBox(rgb, w, 19 + latin + 1);
		assertFalse(inkInColumns(rgb, w, 19 + latin + 9, w));

		// Latin first: the box follows the Latin run, and the next Latin run the box
		rgb = draw(renderer, "Ab" + KA + "Ab", image);
		assertTrue(inkInColumns(rgb, w, 10, 10 + latin));
		assertBox(rgb, w, 10 + latin + 1);
		// The second Latin run starts 9 pixels after the first ends, the box's full advance.
		assertTrue(inkInColumns(rgb, w, 10 + latin + 9, 10 + 2 * latin + 9));
		assertFalse(inkInColumns(rgb, w, 10 + 2 * latin + 9, w));
	}

	/** Asserts the left and right edges of KA's placeholder box drawn from x. */
	private static void assertBox(int[] rgb, int w, int x)
	{
		// Rows 5 to 20 are the 16 rows of lineHeight below y 5; edges at x and x + 7 make the box
		// 8 pixels wide.
		for (int row = 5; row < 21; row++)
		{
			assertTrue(ink(rgb, w, x, row));
			assertTrue(ink(rgb, w, x + 7, row));
		}
	}

	@Test
	public void measuresWhatDrawStringAdvances()
	{
		BitmapFontRenderer renderer = new BitmapFontRenderer();
		Graphics g = Image.createImage(10, 10).getGraphics();
		int latin = TextLayout.getInstance(2, 0, 10).stringWidth("Ab");
		// One symbol measures 9 pixels: the 1 pixel bearing plus the 8 pixel box.
		assertEquals(9, renderer.stringWidth(KA.charAt(0), g));
		assertEquals(9 + latin, renderer.stringWidth(KA + "Ab", g));
		assertEquals(latin + 9 + latin, renderer.stringWidth("Ab" + KA + "Ab", g));
		// Indic text is measured after encoding: KI is two symbols, 0xE7 and 0xB7, each 9 pixels
		assertEquals(9 + 9, renderer.stringWidth("\u0915\u093F", g));
	}

	@Test
	public void emptyStringDrawsAndMeasuresNothing()
	{
		BitmapFontRenderer renderer = new BitmapFontRenderer();
		Image image = Image.createImage(40, 30);
		// No ink anywhere across the image's 40 columns.
		assertFalse(inkInColumns(draw(renderer, "", image), 40, 0, 40));
		assertEquals(0, renderer.stringWidth("", image.getGraphics()));
		assertEquals("", BitmapFontRenderer.converter.convert(""));
	}
}
