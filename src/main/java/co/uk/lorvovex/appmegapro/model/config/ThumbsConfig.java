package co.uk.lorvovex.appmegapro.model.config;

public class ThumbsConfig {
    /**
     * t1280, t960 and t640 have no getter.
     */
    private String t1280, base, t960, t640;

    @Override
    public String toString()
    {
        return "ClassPojo [1280 = "+t1280+", base = "+base+", 960 = "+t960+", 640 = "+t640+"]";
    }
}
