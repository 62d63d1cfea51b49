/*
 * Turns JSON text into HashMap, ArrayList, String, Long, Double, Boolean or null values by
 * recursive descent over a reader. The reader and the current character c are shared state: each
 * helper expects c to hold the next unread character and leaves it on the first character it did
 * not consume. parse primes c with the first read, parses one value and then allows only
 * whitespace before the end.
 */
package com.ralrofen.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

public class Decoder{

	public HashMap finalMap;
	public ArrayList finalArray;
	private Reader reader;
	//the character being looked at, -1 at the end of the input
	private int c;

	/**
	 * Bytes are decoded as UTF-8, which the non-ASCII key in the stream test relies on.
	 */
	public Decoder(InputStream in){

		this(new InputStreamReader(in, StandardCharsets.UTF_8));
	}

	public Decoder(Reader reader){

		this.reader = reader;
	}

	//read the whole text: an object goes to finalMap, an array or a lone value to finalArray
	public void parse() throws Exception{

		read();
		Object value = value();
		skip();
		if(c != -1)
			throw new Exception("Unexpected '"+(char)c+"' after the value");

		// A top-level scalar, null included, is wrapped in a one-element list, so it ends up in
		// finalArray.
		if(value instanceof HashMap)
			finalMap = (HashMap)value;
		else if(value instanceof ArrayList)
			finalArray = (ArrayList)value;
		else{

			finalArray = new ArrayList();
			finalArray.add(value);
		}
	}

	private void read() throws IOException{

		c = reader.read();
	}

	private void skip() throws IOException{

		while(Character.isWhitespace(c))
			read();
	}

	//move past ch if it comes next
	private boolean take(char ch) throws IOException{

		// Whitespace is skipped first, so callers can test for punctuation right after a value.
		skip();
		if(c != ch)
			return false;
		read();
		return true;
	}

	private void expect(char ch) throws Exception{

		if(!take(ch))
			throw new Exception("Expected '"+ch+"' but found "+(c == -1 ? "the end of the input" : "'"+(char)c+"'"));
	}

	private Object value() throws Exception{

		skip();
		if(c == '{' || c == '['){

			boolean isMap = c == '{';
			char close = isMap ? '}' : ']';
			HashMap map = new HashMap();
			ArrayList list = new ArrayList();
			read();

			//members up to the closing bracket, a map's keys read like any value
			if(!take(close)){

				// A comma loops back for another member, and anything else must be the closing
				// bracket, so "[1,]" fails in value() on ']' and "[1 2]" fails in expect.
				do{

					Object item = value();
					if(isMap){

						expect(':');
						map.put(item, value());
					}else
						list.add(item);
				}while(take(','));
				expect(close);
			}

			return isMap ? map : list;
		}else if(c == '"'){

			StringBuilder s = new StringBuilder();
			read();
			while(c != '"'){

				if(c == -1)
					throw new Exception("Missing closing '\"'");
				if(c == '\\'){

					read();
					// The escape letter's index picks the character at the same position in the
					// second string, e.g. 'n' at index 5 gives a newline.
					int i = "\"\\/bfnrt".indexOf(c);
					if(c == 'u'){

						String hex = "";
						for(int k = 0; k < 4; k++){

							read();
							hex += (char)c;
						}
						// The four hex digits become the character itself, e.g. 0041 gives 'A',
						// which is then appended like any other.
						c = Integer.parseInt(hex, 16);
					}else if(i < 0)
						throw new Exception("Bad escape '\\"+(char)c+"'");
					else
						c = "\"\\/\b\f\n\r\t".charAt(i);
				}
				s.append((char)c);
				read();
			}
			// Steps past the closing quote.
			read();

			return s.toString();
		}

		//a number or a word, up to the next delimiter
		String word = "";
		// Delimiters end the word without being consumed, so the caller still finds them in c.
		while(c != -1 && ",:]}".indexOf(c) < 0 && !Character.isWhitespace(c)){

			word += (char)c;
			read();
		}

		// Whole numbers are tried before the fuller pattern, so -1 becomes a Long and only
		// fractions or exponents become a Double, e.g. -2.5e1 gives -25.0.
		if(word.equals("true") || word.equals("false"))
			return Boolean.valueOf(word);
		else if(word.equals("null"))
			return null;
		else if(word.matches("-?\\d+"))
			return Long.valueOf(word);
		else if(word.matches("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?"))
			return Double.valueOf(word);
		else if(!word.isEmpty())
			throw new Exception("Not a value: "+word);

		// An empty word means c sits on something no value can start with, such as ']', ':' or the
		// end.
		throw new Exception(c == -1 ? "Unexpected end of the input" : "Unexpected '"+(char)c+"'");
	}
}
