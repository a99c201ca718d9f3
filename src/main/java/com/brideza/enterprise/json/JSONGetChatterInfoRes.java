/*
 * Chat-info reply: result codes and a chat_info block with token, status and status text, each an
 * empty string by default.
 */
package com.brideza.enterprise.json;

public class JSONGetChatterInfoRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public ChatInfoClass  chat_info= new ChatInfoClass();
	
	public class ChatInfoClass{
		public String chat_token = "";
		public String chat_status = "";
		public String chat_status_text = "";
		
	}
}
