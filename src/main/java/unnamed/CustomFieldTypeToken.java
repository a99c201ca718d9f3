/*
 * A Gson type token for List<String>, used to deserialize JSON string arrays; it also keeps a
 * reference to the given dialog.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogCampaignCustomField;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CustomFieldTypeToken extends TypeToken<List<String>> {

    public final DialogCampaignCustomField field;

    public CustomFieldTypeToken(DialogCampaignCustomField dialog){
        this.field = dialog;
    }

}
