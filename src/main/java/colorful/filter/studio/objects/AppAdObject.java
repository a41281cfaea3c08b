/*
 * Holds the packageName read from a JSON object; loading throws JSONException when the text is not
 * an object or lacks packageName.
 */
package colorful.filter.studio.objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AppAdObject {
    private String packageName;

    public AppAdObject(){
    }

    public void loadDataFromJson(String json) throws JSONException {
        JSONObject jsonObject= new JSONObject(json);
        packageName=jsonObject.getString("packageName");
    }

    public String getPackageName() {
        return packageName;
    }
}
