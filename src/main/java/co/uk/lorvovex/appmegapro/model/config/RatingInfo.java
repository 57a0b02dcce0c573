/*
 * Holds a single id string, shown only through toString.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class RatingInfo {
    private String id;

    @Override
    public String toString()
    {
        return "ClassPojo [id = "+id+"]";
    }
}
