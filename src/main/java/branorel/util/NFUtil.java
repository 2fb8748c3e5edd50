package branorel.util;

public class NFUtil {
	
	/**
	 * Escapes s so that it stands safely between two quote characters in a script.
	 */
	public static String escapeJavascriptStringLiteral(String s, char quote) {
		StringBuilder sb = new StringBuilder(s.length());
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if(c == '\\' || c == quote)
				sb.append('\\').append(c);
			else if(c == '\n')
				sb.append("\\n");
			else if(c == '\r')
				sb.append("\\r");
			else if(c == '\t')
				sb.append("\\t");
			else
				sb.append(c);
		}
		return sb.toString();
	}
	
}
