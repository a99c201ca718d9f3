/*
 * Holds a generic reply: the status fields, which default to failure, plus a message item built at
 * construction.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.MsgItem;

public class JSONResponse {
    public boolean success = false;
    public int status_code = -1;
    public int msg_code = -1;
    public String description = "";
    public MsgItem msg = new MsgItem();
}
