/*
 * Holds time, text and confirmation strings, which can be read only through toString because no
 * getters exist.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class EmailPrompt {
    private String time, text, confirmation;

    @Override
    public String toString()
    {
        return "ClassPojo [time = "+time+", text = "+text+", confirmation = "+confirmation+"]";
    }
}
