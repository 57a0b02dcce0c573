package co.uk.lorvovex.appmegapro.listeners;

/**
 * Callback for JsonFetchTask. data is the JSON text, or null on failure.
 */
public interface ConfigListener {

    void deliverResult(Object data);

}
