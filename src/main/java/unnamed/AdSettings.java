package unnamed;

/**
 * The ads' settings group. Ads are not rebuilt, so it holds no fields and ignores what the
 * version check sends for it.
 */
public class AdSettings extends SettingsGroup {
}
