/*
 * Carries a broadcast's type, title and text, each starting as an empty string.
 */
package com.brideza.enterprise.json;

public class JSONSendBroadcast {
    public String type = "";
    public String title = "";
    public String text = "";
}
