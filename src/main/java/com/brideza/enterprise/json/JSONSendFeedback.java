/*
 * Carries feedback text with an email, a phone number, a title, and a list of photo strings that
 * starts empty.
 */
package com.brideza.enterprise.json;

import java.util.ArrayList;
import java.util.List;

public class JSONSendFeedback {
    public String email = "";
    public String phone = "";
    public String title = "";
    public String feedback = "";
    public List<String> photos = new ArrayList<>();
}
