package co.uk.lorvovex.appmegapro.model.config;

public class ThumbsConfig {
    /**
     * t1280, t960 and t640 have no getter and never appear in toString.
     */
    private String t1280, base, t960, t640;

    // the size entries are printed as their literal keys, not their values
    @Override
    public String toString()
    {
        return "ClassPojo [1280 = 1280, base = "+base+", 960 = 960, 640 = 640]";
    }
}
