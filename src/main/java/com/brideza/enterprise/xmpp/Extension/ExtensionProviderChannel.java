/*
 * Parses an incoming channel element back into an ExtensionChannel by reading the text of its
 * channel_id and channel_name children and skipping any other content.
 */
package com.brideza.enterprise.xmpp.Extension;

import java.io.IOException;

import org.jivesoftware.smack.packet.Element;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExtensionProviderChannel extends ExtensionElementProvider {
    @Override
    public Element parse(XmlPullParser parser, int i) throws IOException, XmlPullParserException {
        ExtensionChannel channel = new ExtensionChannel();
        // Read child elements until the parser reaches the channel's end tag
        while (!(parser.next() == XmlPullParser.END_TAG && parser.getDepth() == i)) {
            String childName = parser.getName();
            // The name is read for every event but only used after this check, since non-tag
            // events such as text carry no element name.
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (childName.equals("channel_id")) {
                // nextText consumes the child's text and its end tag, so the loop resumes after
                // this element.
                channel.setChannel_id(parser.nextText());
                continue;
            }
            if (childName.equals("channel_name")) {
                channel.setChannel_name(parser.nextText());
            }
        }
        return channel;
    }
}
