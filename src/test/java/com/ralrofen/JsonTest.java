/*
 * Checks Encoder output and Decoder input with JUnit 4: encoding nested collections, decoding from
 * a UTF-8 stream and from a Reader, round-tripping an encoded map, and rejecting malformed text.
 */
package com.ralrofen;

import static org.junit.Assert.*;

import com.ralrofen.encoder.Encoder;
import com.ralrofen.parser.Decoder;
import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.util.*;
import org.junit.Test;

public class JsonTest{

	private Decoder decode(String s) throws Exception{

		Decoder d = new Decoder(new StringReader(s));
		d.parse();
		return d;
	}

	@Test
	public void encodesNestedListsAndMaps(){

		Map m = new HashMap();
		// The key false is written as the string "false", and 1e20 as Double's text 1.0E20.
		m.put(false, Arrays.asList(true, null, "", "12", "true", -1, 1e20, "\"\\\n"));
		assertEquals("[1,\"a\",{\"false\":[true,null,\"\",\"12\",\"true\",-1,1.0E20,\"\\\"\\\\\\n\"]}]", Encoder.parse(Arrays.asList(1, "a", m)));
	}

	@Test
	public void decodesObjectFromStream() throws Exception{

		Decoder d = new Decoder(new ByteArrayInputStream("{\"é\" : {\"b\":[]}}".getBytes("UTF-8")));
		d.parse();
		assertEquals("{é={b=[]}}", d.finalMap.toString());
	}

	@Test
	public void decodesArrayAndLoneValueFromReader() throws Exception{

		assertEquals(Arrays.asList(-1L, -25.0, "\"\\/\b\f\n\r\tA", new HashMap(), null, false),
			decode(" [ -1 , -2.5e1,\"\\\"\\\\\\/\\b\\f\\n\\r\\t\\u0041\",{},null,false ] ").finalArray);
		assertEquals(Arrays.asList("Hello"), decode("\"Hello\"").finalArray);
	}

	@Test
	public void decodesWhatEncoderWrote() throws Exception{

		// The encoder writes keys as quoted strings, so the Integer key 2 comes back as "2".
		Map m = new HashMap();
		m.put(2, "sayo");
		m.put("list", Arrays.asList("don", 4.122));
		Map back = new HashMap();
		back.put("2", "sayo");
		back.put("list", Arrays.asList("don", 4.122));
		assertEquals(back, decode(Encoder.parse(m)).finalMap);
	}

	@Test(timeout = 5000)
	public void rejectsMalformedText(){

		// Each entry breaks one rule: empty input, missing colon or comma, unclosed bracket or
		// string, trailing comma, bad word, bad escape, text after the value, malformed number.
		String[] bad = {"", "{\"a\" 1}", "[1 2]", "[1", "{\"a\":1", "\"ab", "[1,]", "nul", "\"\\x\"", "1 2", "01."};
		for(String s : bad){

			try{

				decode(s);
				fail("accepted: "+s);
			}catch(Exception e){

				// Only that an exception with a message was thrown is checked, not its wording.
				assertNotNull(e.getMessage());
			}
		}
	}
}
