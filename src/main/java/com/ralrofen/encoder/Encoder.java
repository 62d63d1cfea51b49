/*
 * Turns a Java value into JSON text by recursive type dispatch. Null, booleans and numbers whose
 * text passes isNumeric are written bare. Strings are quoted with backslash, quote, newline,
 * return and tab escaped. Lists become arrays and maps become objects, with each element
 * recursing. Any other value is quoted from its toString.
 */
package com.ralrofen.encoder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Encoder{


	//check if a number's text is plain JSON (digits, dots, signs and exponent)
	public static boolean isNumeric(String s){

		for(int i = 0; i < s.length(); i++){

			// Any character other than a digit or one of . - + E fails, so the text "NaN" falls
			// through and is quoted as a string.
			if(!Character.isDigit(s.charAt(i)) && ".-+E".indexOf(s.charAt(i)) < 0)
				return false;
		}

		return true;

	}

	public static String parse(Object object){

		if(object == null)
			return "null";
		else if(object instanceof Number && isNumeric(object.toString()))
			return object.toString();
		else if(object instanceof Boolean)
			return object.toString();
		else if(object instanceof String)
			return "\""+((String)object).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t")+"\"";
		else if(object instanceof List){

			List obj = (List)object;
			Iterator ite = obj.iterator();
			String retList = "[";

			while(ite.hasNext()){

				retList += parse(ite.next())+",";
			}

			//drop the trailing comma
			if(!obj.isEmpty())
				retList = retList.substring(0, retList.length()-1);
			retList += "]";

			return retList;
		}else if(object instanceof Map){

			Map obj = (Map)object;
			Iterator ite = obj.keySet().iterator();
			String retMap = "{";

			while(ite.hasNext()){

				Object key = ite.next();
				// Keys pass through String.valueOf first, so the Integer key 2 is written as "2".
				retMap += parse(String.valueOf(key))+":"+parse(obj.get(key))+",";
			}

			//drop the trailing comma
			if(!obj.isEmpty())
				retMap = retMap.substring(0, retMap.length()-1);
			retMap += "}";

			return retMap;

		}
		

		return parse(object.toString());

	}
}
