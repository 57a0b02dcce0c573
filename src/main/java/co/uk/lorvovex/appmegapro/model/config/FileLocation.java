/*
 * A write-only holder for a file path and a name, each assigned by its own setter.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class FileLocation {
    private String path, name;

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }
}
