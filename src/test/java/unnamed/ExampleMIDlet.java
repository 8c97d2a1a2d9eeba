/*
 * Shows how a MIDlet uses BitmapFontRenderer: one renderer, held for the MIDlet's life, draws
 * three mixed Indic and Latin lines on a Canvas, each paint clearing to white and stepping y by
 * defaultLeading so the lines do not overlap.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Example: a game's Canvas that draws mixed Indic and Latin lines with the library.
 */
public class ExampleMIDlet extends MIDlet
{
	/**
	 * Made once and reused by every paint rather than built per frame.
	 */
	private final BitmapFontRenderer renderer = new BitmapFontRenderer();

	protected void startApp()
	{
		Display.getDisplay(this).setCurrent(new Canvas()
		{
			protected void paint(Graphics g)
			{
				g.setColor(0xFFFFFF);
				g.fillRect(0, 0, getWidth(), getHeight());
				g.setColor(0x000000);
				int anchor = Graphics.TOP | Graphics.LEFT;
				int y = 10;
				renderer.drawString("\u0928\u092E\u0938\u094D\u0924\u0947 Hello", 5, y, anchor, g);
				y += BitmapFontRenderer.defaultLeading();
				renderer.drawString("Hello \u0928\u092E\u0938\u094D\u0924\u0947", 5, y, anchor, g);
				y += BitmapFontRenderer.defaultLeading();
				renderer.drawString("\u09A8\u09AE\u09B8\u09CD\u0995\u09BE\u09B0 Bengali", 5, y, anchor, g);
			}
		});
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp(boolean unconditional)
	{
	}
}
