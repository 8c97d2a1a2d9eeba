package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * Draws Indic runs pixel by pixel from a one-bit bitmap font, and other runs through TextLayout.
 * Draw calls keep the pen and the Graphics in fields, so an instance serves only one drawing
 * thread at a time.
 */
public final class BitmapFontRenderer 
{

	/** Output backend to be used for drawing symbols. */
	public Graphics  graphics;
	/** Draws the non-Indic parts of a string. */
	public TextLayout layout;
	/** Contents of the font file. */
	public  byte[] fontData;
	/** Current pen position. */
	private int cursorX;
	private int cursorY;
	/** Encodes Indic text into font symbols. */
	public static FontEncoder converter;
	/** Column offsets of glyphs inside the internal bitmap. */
	public int glyphOffsets[];
	/** Horizontal advance of each glyph. */
	public byte advances[];
	/** Space in front of each glyph. */
	public byte leftBearings[];
	/** Number of rows in the internal bitmap. */
	public int lineHeight;
	/** Width of the internal bitmap in pixels. */
	public int atlasWidth;
	/** Offset of the bitmap header inside the font file. */
	public int dataOffset = 675;
	/** Bytes per bitmap row, padded to 32 bits. */
	public int rowBytes;

	/**
	 * All renderers share one encoder. It keeps per-call state in fields, so conversions must not
	 * overlap.
	 */
	static
	{
		converter = new FontEncoder();
	}

	/**
	 * Reads the whole font resource into memory. Failures are only printed; any field not yet read
	 * keeps its default.
	 */
	public BitmapFontRenderer() 
	{
		InputStream is = null;
		layout = new TextLayout(2, 0, 10);
		try
		{
			is = this.getClass().getResourceAsStream("/font.fnt");
			// One entry per symbol code from 32 upward; a code's table index is code - 32.
			int arrayLength = 225;
				glyphOffsets = new int[arrayLength];
				advances = new byte[arrayLength];	
				leftBearings = new byte[arrayLength];
				
				byte[] buff = new byte[512];
				
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				
				int len = 0;

				while((len = is.read(buff)) != -1) 
				{
					bos.write(buff, 0, len);
				}
				
				fontData = bos.toByteArray();
				
				if (fontData != null) 
				{
					glyphOffsets[0] = 0;
					// n is 223, so the loop fills glyphOffsets[1..224]. glyphOffsets[224] is
					// overwritten further down with atlasWidth, so glyph 223 always ends at the
					// bitmap's right edge.
					int n = arrayLength - 2;
					// The first 224 bytes are the glyph widths
					for (int i = 0; i <= n; i++) 
				    {
				    	// Glyph i spans columns glyphOffsets[i] up to glyphOffsets[i + 1]. Width
				    	// bytes are signed, so each must be 0..127 to keep the offsets rising.
				    	glyphOffsets[i + 1] = glyphOffsets[i] + fontData[i];
				    }
				    System.arraycopy(fontData, n + 2, leftBearings, 0, arrayLength);
					
				    System.arraycopy(fontData, 2 * (n + 2), advances, 0, arrayLength);
					
					
					// dataOffset 675 is 3 × 225, the first byte past the widths, bearings and
					// advances tables. Header values are little-endian and only their low two
					// bytes are read: bytes 0x40, 0x01 give 64 + 256 = 320.
					atlasWidth = (0xFF  &  fontData[dataOffset + 18]) | (0xFF & fontData[dataOffset + 18 + 1])*256;
					
					lineHeight = (0xFF  &  fontData[dataOffset + 22]) | (0xFF  & fontData[dataOffset + 22 + 1])*256;

				    // Example: width 33 gives 64 / 32 × 4 = 8 bytes; width 320 gives 351 / 32 × 4
				    // = 40.
				    rowBytes = ((atlasWidth + 31) / 32 * 4);
				    /* Cache dummy entry. */
				    glyphOffsets[n + 1] = atlasWidth;
				}
			
		}
		
		catch (Exception ie) 
		{
			System.out.println(" IOException in  " + ie);
		}
		finally
		{
			if(is != null)
			{
				try{is.close();}
				catch(Exception e){System.out.println("Exception is >>>"+e);}
			}
		}
		
		
	}

    /** Returns extra distance between the baseline and the top of the bitmap (in pixels). */
    private static int baselineOffset() 
    {
    	// drawString adds this to y and subtracts it again for TextLayout runs, so both kinds of
    	// run share the same y.
    	return 0;
    }

	/**
		Computes the horizontal advance of a symbol (in pixels),
		including its left bearing.
		@param  symbol  symbol code
		
		@return horizontal advance of the symbol
	*/
	private int advanceOf(int symbol) 
	{
		int value;
		value = leftBearings[symbol - 32] + advances[symbol - 32];
		if (symbol < 32 || symbol > 255) 
		{
			value = advances[symbol - 32];
		}
		return value;
	}
  
	/**
     * Renders symbols using the internal bitmap.
     *
     * @param symbols string representing symbols to render
     * @param left    horizontal location of first symbol
     * @param top     vertical location of row
     */
	private void drawGlyphs(String symbols, int left, int top) 
	{
		// The pen is a field. On return cursorX stands after the last drawn glyph, which
		// drawString relies on.
		cursorX = left;
		cursorY = top;
		
		// Takes Unicode text and encodes it here, so callers never pass symbol codes.
		symbols = converter.convert(symbols);
		
		for (int charIndex = 0; charIndex < symbols.length(); charIndex++)
		{
			// Symbol codes start at 32
			int glyph = symbols.charAt(charIndex);
			glyph -= 32;
			
			// Pixel-wide width of symbol
			int slice = glyphOffsets[glyph + 1] - glyphOffsets[glyph];
			// The bearing is added before drawing and the advance after, so each glyph moves the
			// pen by bearing + advance, the same sum textWidth measures.
			cursorX += leftBearings[glyph];
			try
			{
				for (int row = 0; row < lineHeight; row++) 
				{
					// Pixel rows start 62 bytes past dataOffset. Example: with lineHeight 17, row
					// 0 reads stored row 16, and bitmap column 13 lies in byte 1 at bit 2.
					int col = 0;
					
					while (col < slice) 
					{
						// Column of the pixel inside the bitmap
						int start = col + glyphOffsets[glyph];

						// Bitmap rows are stored bottom-up
						int byteIndex = ((lineHeight - row - 1) * rowBytes) + start / 8;
						//actual byte storing data
						byte value = fontData[byteIndex + (dataOffset + 62)];
						
						// Bit of the pixel inside the byte
						int bit = 8 - start % 8 - 1;
						// With col += bit and the col++ below, start lands on the next multiple of
						// 8. For example, start % 8 == 3 gives bit 4 and a step of 5.
						if (value == 0) 
						{
							// Empty byte: skip its remaining pixels
							col += bit;
						} 
						else 
						{
							// The most significant bit is the leftmost pixel.
							if ((value & 1 << bit) != 0) 
							{
								// A one-point line sets a single pixel in the Graphics' current
								// color.
								graphics.drawLine(cursorX + col, cursorY + row,	cursorX + col, cursorY + row);
							}
						}
						
						col++;
					}
				}
				cursorX += advances[glyph];
			}
			catch(Exception e)
			{
				// Any failure ends only this run. cursorX stays at the failing glyph, and
				// drawString goes on with the next run.
				e.printStackTrace();
				return;
			}
		}
		
    }

  
	/**
 	* Draws a string; Indic runs are drawn with the bitmap font, other
 	* runs with the text layout.
 	* @param str The String to be drawn
 	* @param x The x value of the anchor point
 	* @param y The y value of the anchor point
 	* @param anchorPoint The anchor used for non-Indic runs
 	* @param g The destination Graphics context
 	*/

    public final void drawString(String str, int x, int y, int anchorPoint, Graphics g)
    {

		// Kept for drawGlyphs, which draws through the field.
		graphics = g;
		cursorX = x;
		cursorY = y + baselineOffset();

		int len = str.length();

		if (str.length() == 0 || str == null)
		{
			return;
		}

		char first = str.charAt(0);
		int i = 0;
		// Runs alternate by script, starting with the script of the first character; each run ends
		// where the other script begins.
		if (isIndic(first))
		{
			while (i < len)
			{
				// The search starts one past i because str[i] already belongs to this run; the run
				// is [i, idx).
				int idx = skipIndic(str, i + 1);

				drawGlyphs(str.substring(i, idx), cursorX, cursorY);

				// drawGlyphs has already left cursorX at the end of its run.
				if (idx < len)
				{
					int next = skipLatin(str, idx + 1);
					// layout text

					layout = TextLayout.getInstance(2, 0, 10);
					// anchorPoint reaches only TextLayout runs. Bitmap runs always use the pen as
					// their top-left corner.
					layout.drawString(g, str.substring(idx, next), cursorX, cursorY - baselineOffset(), anchorPoint);
					// Only this line moves the pen past a TextLayout run.
					cursorX += TextLayout.getInstance(2, 0, 10).stringWidth(str.substring(idx, next));
					i = next;
				}
				else
				{
					i = idx;
				}
			}
		}
		else
		{
			while (i < len)
			{
				int idx = skipLatin(str, i+1);
        		layout = TextLayout.getInstance(2, 0, 10);
        		layout.drawString(g, str.substring(i, idx), cursorX, cursorY - baselineOffset(), anchorPoint);
	    		cursorX += TextLayout.getInstance(2, 0, 10).stringWidth(str.substring(i, idx));

         		if (idx < len)
         		{
            		int next = skipIndic(str, idx+1);
           			drawGlyphs(str.substring(idx, next), cursorX, cursorY);
           			i = next;
         		}
         		else
         		{
           			i = idx;
         		}
    		}
      	}
    }
	


	/**
     	* Returns the advance width of a character, in pixels, in the font.
     	* @param ch The character to be measured
     	* @param g The destination Graphics context
     	* @return The advance width, in pixels, of the character
     	*/
    public final int stringWidth(char ch, Graphics g)
    {
		return stringWidth(String.valueOf(ch), g);
	}

	/*
 	* Returns the advance width of a string, in pixels, in the font.
 	* @param str The string to be measured
 	* @param g The current graphics context
 	* @return The advance width, in pixels, of the string
 	*/


    public final int stringWidth(String str, Graphics g)
    {
		graphics = g;
		char first;

		int len = str.length();

		if (str.length() == 0 || str == null)
		{
			return 0;
		}

		first = str.charAt(0);
		int i = 0;
		int width = 0;
		// Splits runs exactly as drawString does, so the result matches the pen travel of a draw.
		if (isIndic(first))
		{
	  		while (i < len)
      		{
      			int idx = skipIndic(str, i + 1);
				width = width + textWidth(str.substring(i, idx));

        		if (idx < len)
        		{
              		int next = skipLatin(str, idx + 1);
          			width = width + TextLayout.getInstance(2, 0, 10).stringWidth(str.substring(idx, next));
          			i = next;
        		}
        		else
        		{
      				i = idx;
        		}
      		}
		}
		else
		{
          	while (i < len)
          	{
          		int idx = skipLatin(str, i+1);
        		width = width + layout.stringWidth(str.substring(i, idx));

        		if (idx < len)
        		{
          			int next = skipIndic(str, idx+1);
           			width = width + textWidth(str.substring(idx, next));
           			i = next;
        		}
        		else
        		{
          			i = idx;
        		}
      		}
    	}
    	return width;
  	}
	/**
	 * Returns the pixel width of Indic text after encoding it to symbols.
	 *
	 * @param str string to measure
	 */
    private int textWidth(String str)
    {
		int width = 0;
    	// Must encode the same way drawGlyphs does, because widths are per encoded symbol, not per
    	// input character.
    	str = converter.convert(str);
    	int n = str.length();

    	for (int i = 0; i < n; i++)
    	{
			char ch = str.charAt(i);
			width = width + advanceOf(ch);
		}
		return width;
	}

	/**
	* Compares a character to the unicode range for Indian language characters.
	* @return <code>true</code> if ch is an Indian language character
	* or a zero-width joiner/non-joiner, <code>false</code> if not
	*/
	private static boolean isIndic(char ch)
	{
	   // U+0900–U+0D7F spans the Devanagari through Malayalam blocks. The joiners U+200D and
	   // U+200C count as Indic so they stay inside a bitmap run.
	   if (((ch >= '\u0900') && (ch <= '\u0D7F')) || (ch == '\u200D') || (ch == '\u200C') )
	   {
		  return true;
 	   }
		return false;
	}

  /**
   * Skips a run of Indic characters.
   *
   * @param str       string in process
   * @param startIdx  location where to begin search
   *
   * @return index of the first non-Indic character at or after startIdx
   */
  private int skipIndic(String str,int startIdx)
  {
	// Returns startIdx itself when it is already at or past the end.
	int outidx = startIdx;
	int n = str.length();

	while (outidx < n && isIndic(str.charAt(outidx)))
	{
	 	outidx++;
	}
	return outidx;
  }

  /**
   * Like <code>skipIndic</code> but skips a run of non-Indic characters.
   *
   * @param str      process string
   * @param startIdx location in <code>str</code> where to start search
   *
   * @return index of the first Indic character at or after startIdx
   */
  private int skipLatin(String str, int startIdx)
  {
	int outidx = startIdx;
	int n = str.length();

	while (outidx < n && !isIndic(str.charAt(outidx)))
	{
	  	outidx++;
	}
	return outidx;
  }

  /**
   * Returns the default line height in pixels.
   *
   * @return default line height
   */
  public static int defaultLeading() 
  {
	// Fixed, independent of the lineHeight read from the font file.
	return 17;
  }

	
}
