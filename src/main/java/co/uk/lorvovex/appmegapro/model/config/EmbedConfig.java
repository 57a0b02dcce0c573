/*
 * Holds embed player options as strings plus a nested EmailPrompt. toString renders them all, uses
 * the nested object's own toString, and prints a missing email as "null".
 */
package co.uk.lorvovex.appmegapro.model.config;

public class EmbedConfig {
    private String  autopause, time, color, outro, loop, context,
            quality, api, player_id, on_site, autoplay;
    private EmailPrompt email;

    @Override
    public String toString()
    {
        return "ClassPojo [autopause = "+autopause+", time = "+time+", email = "+email+", color = "+color+", outro = "+outro+", loop = "+loop+", context = "+context+", quality = "+quality+", api = "+api+", player_id = "+player_id+", on_site = "+on_site+", autoplay = "+autoplay+"]";
    }
}
