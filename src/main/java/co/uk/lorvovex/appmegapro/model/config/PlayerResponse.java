/*
 * Top level of the player reply: it nests the request, embed, build, user and video objects beside
 * several URL strings. Callers reach stream files through getRequest().getFiles().getProgressive()
 * and the title through getVideo().getTitle(). Any step in these chains can return null when that
 * part is absent, so each hop needs a guard.
 */
package co.uk.lorvovex.appmegapro.model.config;

public class PlayerResponse
{
    private RequestConfig request;

    private String cdn_url;

    private EmbedConfig embed;

    private String vimeo_url;

    private String view;

    private PlayerConfig build;

    private UserInfo user;

    private VideoDetails video;

    private String player_url;

    public RequestConfig getRequest ()
    {
        return request;
    }

    public EmbedConfig getEmbed ()
    {
        return embed;
    }

    public VideoDetails getVideo ()
    {
        return video;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [request = "+request+", cdn_url = "+cdn_url+", vimeo_url = "+vimeo_url+", view = "+view+", build = "+build+", user = "+user+", embed = "+embed+", video = "+video+", player_url = "+player_url+"]";
    }
}
