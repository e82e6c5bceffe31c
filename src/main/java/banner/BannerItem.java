package banner;

/**
 * One slide of a banner: the picture it shows (its URL) and its title.
 */
public interface BannerItem {

    Object getXBannerUrl();

    String getXBannerTitle();
}
