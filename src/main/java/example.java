import com.ralrofen.parser.Decoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;

public class example{

	public static void main(String[] args) {
		
		try{		
			//parse an input stream
			
			FileInputStream fis = new FileInputStream(new File("test.json"));
			Decoder parser = new Decoder(fis);
			//Always call this method before trying to get parsed values
			parser.parse();

			HashMap table = parser.finalMap;

			//print each key-value pair of the object as "key : value", one per line
			
			Iterator keys = table.keySet().iterator();
			while(keys.hasNext()){
				
				String key = keys.next().toString();
				 System.out.println(key+" : "+table.get(key));

			}

		}catch(Exception e){

			e.printStackTrace();

		}


			// This block runs even if the file step failed, since that exception is caught above.
			try{

		String s = "[1,2,3,4,\"One\",\"Two\",\"Three\",\"Four\",true,false]";
		Decoder parser = new Decoder(new StringReader(s));

		parser.parse();
		System.out.println(parser.finalArray);

		s = "\"Hello\"";
		// Each input gets its own Decoder, and parse is called again before reading the result.
		parser = new Decoder(new StringReader(s));
		parser.parse();
		System.out.println(parser.finalArray);
		
		}catch(Exception e){

			e.printStackTrace();

		}



		
	}

}
