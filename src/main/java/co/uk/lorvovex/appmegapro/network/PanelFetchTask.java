/*
 * Downloads the panel text on a background thread from the URL held in the url_panel_json string
 * resource. It keeps the part marked by #JSON# and passes it to a ResultListener on the main
 * thread. Because the address comes from the context, the strings given to execute do not choose
 * the URL.
 */
package co.uk.lorvovex.appmegapro.network;

import android.content.Context;
import android.os.AsyncTask;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import co.uk.lorvovex.appmegapro.R;

public class PanelFetchTask extends AsyncTask {

    public ResultListener listener = null;
    private Context context = null;

    public PanelFetchTask(Context ctx) {
        this.context = ctx;
    }

    protected String loadJson(String... params) {
        String data = null;
        try {
            // The context must be non-null, because the URL is resolved from it on the background
            // thread. The request is a GET with query=Java and a 10000 ms timeout.
            Connection.Response response = Jsoup
                    .connect(context.getString(R.string.url_panel_json))
                    .data("query", "Java")
                    .userAgent("Mozilla")
                    .ignoreContentType(true)
                    .timeout(10000)
                    .execute();

            // the payload follows the first #JSON# marker
            data = response.body().split("#JSON#")[1];
        } catch (Exception e) {
            // On any failure, such as a timeout or a body with no #JSON# marker (index 1 out of
            // range), the message is printed and data stays null.
            System.out.println("Error al conectar" + e.getMessage());
        }

        return data;
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);
        // The listener must be set before the task completes, because it is called with no null
        // check, and it may receive null.
        listener.onResult(result);
    }

    protected void reportProgress(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute hands its String arguments over in an Object[], so they are copied into a String[].
        return loadJson(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((String) result);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        reportProgress((String[]) values);
    }
}
