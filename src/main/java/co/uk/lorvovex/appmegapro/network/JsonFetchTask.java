/*
 * Fetches a remote text body on a background thread and hands the part marked by #JSON# to a
 * ConfigListener on the main thread. The URL goes in as the first argument to execute.
 * doInBackground converts the arguments to a String[] and calls loadJson, then onPostExecute
 * passes the result to deliverResult.
 */
package co.uk.lorvovex.appmegapro.network;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import co.uk.lorvovex.appmegapro.listeners.ConfigListener;

public class JsonFetchTask extends AsyncTask {

    public ConfigListener listener = null;

    private Context context = null;

    public JsonFetchTask(Context context) {
        this.context = context;
    }

    protected String loadJson(String... params) {
        String data = null;
        // The request is a GET that sends query=Java and waits at most 10 * 1000 = 10000 ms. split
        // keeps only the text between the first #JSON# marker and any second one, so
        // "x#JSON#{..}#JSON#y" yields "{..}".
        try {
            Connection.Response response = Jsoup
                    .connect(params[0])
                    .data("query", "Java")
                    .userAgent("Mozilla")
                    .ignoreContentType(true)
                    .timeout(10 * 1000)
                    .execute();

            // the payload follows the first #JSON# marker
            data = response.body().split("#JSON#")[1];
        } catch (Exception e) {
            // Any exception, including a timeout or a body with no marker (split then returns one
            // element, so index 1 throws), is logged and leaves data null, so null is delivered.
            Log.e("ERROR CONNECT", e.getLocalizedMessage());
        }

        return data;
    }

    protected void deliverResult(String result) {
        super.onPostExecute(result);
        // The listener must be assigned before the task finishes, because it is called with no
        // null check.
        listener.deliverResult(result);
    }

    protected void reportProgress(String... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute passes its arguments as an Object[], so they are copied into a String[] for
        // loadJson.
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
