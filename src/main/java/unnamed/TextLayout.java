package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws and measures the non-Indic runs of a string with a MIDP font.
 */
public final class TextLayout
{
	/** Layouts already made, keyed by their three values. */
	private static Hashtable instances = new Hashtable();

	/** Font the text is drawn and measured with. */
	private Font font;

	/**
	 * @param face  0 system, 1 monospace, 2 proportional
	 * @param style MIDP style bits (0 plain)
	 * @param size  point size
	 */
	public TextLayout(int face, int style, int size)
	{
		// The face index times 32 is the MIDP face; below 12 points is SIZE_SMALL, below 16 SIZE_MEDIUM, else SIZE_LARGE.
		font = Font.getFont(face * 32, style, size < 12 ? Font.SIZE_SMALL : size < 16 ? Font.SIZE_MEDIUM : Font.SIZE_LARGE);
	}

	/** Returns the layout for these values, made once. */
	public static TextLayout getInstance(int face, int style, int size)
	{
		// Commas keep the key unambiguous: face 1, style 23, size 4 gives "1,23,4", which differs
		// from "12,3,4". The exact point size is kept, so sizes 10 and 11 get separate layouts
		// with the same font.
		String key = face + "," + style + "," + size;
		TextLayout layout = (TextLayout) instances.get(key);
		if (layout == null)
		{
			// Only the first request for a key builds a layout; later ones reuse it.
			layout = new TextLayout(face, style, size);
			instances.put(key, layout);
		}
		return layout;
	}

	public void drawString(Graphics g, String s, int x, int y, int anchor)
	{
		// The font stays set on g after the call.
		g.setFont(font);
		g.drawString(s, x, y, anchor);
	}

	public int stringWidth(String s)
	{
		return font.stringWidth(s);
	}
}
