/*
 * Builds a list and a map of mixed values, including an inner-class instance with a fixed
 * toString, and prints their JSON from Encoder.parse. It then decodes the list's JSON and prints
 * the resulting array.
 */
import com.ralrofen.encoder.Encoder;
import com.ralrofen.parser.Decoder;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class example2 {

	public Don d = new Don();
	class Don{

		public Don(){}

		@Override
		public String toString(){

			return "say my name";
		}
	}

	public static void main(String[] args) {

		example2 e2 = new example2();
		
		ArrayList list = new ArrayList();

		list.add("don");
		list.add(4.122);
		list.add("femi");
		list.add(e2.d);
		list.add(true);
		list.add(null);

		Map m = new HashMap();

		m.put("one", "don");
		m.put(2, "sayo");
		// This key is written as the quoted text "say my name", and HashMap gives no fixed order
		// for the pairs.
		m.put(e2.d, "custom class");
		m.put("save", false);
		m.put("final", null);

		System.out.println(Encoder.parse(list));
		System.out.println(Encoder.parse(m));

		Decoder decoder = new Decoder(new StringReader(Encoder.parse(list)));

		try{

			decoder.parse();
			System.out.println(decoder.finalArray);

		}catch(Exception e){

			e.printStackTrace();
		}

	}
}
