package com.ralrofen.encoder;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Encoder{


	//check if a string is a number (only digits and dots)
	public static boolean isNumeric(String s){

		for(int i = 0; i < s.length(); i++){

			if(!Character.isDigit(s.charAt(i)) && s.charAt(i) != '.')
				return false;
		}

		return true;

	}

	public static String parse(Object object){

		if(object == null)
			return "\"null\"";
		else if(isNumeric(object.toString()))
			return object.toString();
		else if(object.toString().equals("true") || object.toString().equals("false"))
			return object.toString();
		else if(object instanceof String)
			return "\""+(String)object+"\"";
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
				retMap += parse(key)+":"+parse(obj.get(key))+",";
			}

			//drop the trailing comma
			if(!obj.isEmpty())
				retMap = retMap.substring(0, retMap.length()-1);
			retMap += "}";

			return retMap;

		}
		

		return "\""+object.toString()+"\"";

	}
}
