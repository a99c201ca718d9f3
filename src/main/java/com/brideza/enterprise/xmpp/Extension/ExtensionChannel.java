/*
 * Models a custom XMPP message extension carrying an optional channel id and channel name, and
 * writes itself as a channel element in the urn:xmpp:channel namespace. ExtensionProviderChannel
 * rebuilds it from incoming XML using the same child element names.
 */
package com.brideza.enterprise.xmpp.Extension;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.StringUtils;

public class ExtensionChannel implements ExtensionElement {
    public static final String ELEMENT = "channel";
    public static final String NAMESPACE = "urn:xmpp:channel";

    /**
     * Both fields may stay null, and toXML leaves out the child element for any field that is
     * null.
     */
    public String channelId;
    public String channelName;

    public String getChannel_id() {
        return channelId;
    }

    public String getChannel_name() {
        return channelName;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    public void setChannel_id(String channelId) {
        this.channelId = channelId;
    }

    public void setChannel_name(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public String toXML() {
        StringBuilder stringBuilder = new StringBuilder();
        // Output shape for id 7 and name A&B is <channel
        // xmlns="urn:xmpp:channel"><channel_id>7</channel_id><channel_name>A&amp;B</channel_name></channel>;
        // the values are escaped so markup characters cannot break the element.
        stringBuilder.append("<" + getElementName() + " xmlns=\"" + getNamespace() + "\">");
        if (channelId != null) {
            stringBuilder.append("<channel_id>");
            stringBuilder.append(StringUtils.escapeForXML(channelId));
            stringBuilder.append("</channel_id>");
        }
        if (channelName != null) {
            stringBuilder.append("<channel_name>");
            stringBuilder.append(StringUtils.escapeForXML(channelName));
            stringBuilder.append("</channel_name>");
        }
        stringBuilder.append("</" + getElementName() + ">");
        return stringBuilder.toString();
    }
}
