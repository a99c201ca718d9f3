package unnamed;

import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.connection.CloudVisionConnection;

/**
 * Hands the text read from the card photo to the form's OCR parser.
 */
public class CloudVisionListener implements CloudVisionConnection.OcrListener {
    public final AddNewContact activity;

    public CloudVisionListener(AddNewContact activity) {
        this.activity = activity;
    }

    @Override
    public void onTextDetected(String text) {
        AddNewContact.callParseOcrData(activity, text);
    }
}
