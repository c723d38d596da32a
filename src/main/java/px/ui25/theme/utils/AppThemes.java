/*
 * Builds a FlatLaf properties look and feel from eight palette schemes, each with a light and a
 * dark variant, installs it through UIManager and re-renders every open window. At startup
 * applyThemeFromProperties reads isDark and color from a properties file relative to the working
 * directory, creating it with light and default values when it is absent, and passes them to
 * applyTheme. Later calls to useLightTheme, useDarkTheme or toggleLightDark keep the last color
 * and change only the mode. applyTheme builds the palette variables through buildLafProperties and
 * colorToken, and records mode and color in the static current and currentColor fields only after
 * the look and feel is set and the windows are refreshed; a failed switch leaves that state
 * unchanged and falls back to a plain FlatLaf theme. Status colors are published under App.* keys
 * that getSemanticColor reads back from UIManager, and saveThemePreferences writes the choice back
 * to the same file.
 */
package px.ui25.theme.utils;

import com.formdev.flatlaf.FlatDarculaLaf;
import com.formdev.flatlaf.FlatIntelliJLaf;
import com.formdev.flatlaf.FlatLightLaf;
import com.formdev.flatlaf.FlatPropertiesLaf;

import java.awt.Color;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * AppThemes
 * -----------------------------------------------------------------------------
 * Centralizes theme names and applies a FlatLAF properties LAF with palette tokens.
 *
 * <h2>Responsibilities</h2>
 * Manage the light and dark themes ({@link ThemeMode#INTELLIJ_LIGHT} and {@link ThemeMode#INTELLIJ_DARK})
 * and persist the chosen theme in {@code info/files/theme.properties}.
 *
 * <h2>Critical Notes</h2>
 * {@code JFrame} and {@code JDialog} look-and-feel decoration is disabled.
 */
public final class AppThemes {

  /**
   * The path is relative, so it resolves against the process's working directory. Loading and
   * saving both use it, and ensureThemePropertiesFile creates its parent folders when they are
   * missing.
   */
  private static final String THEME_FILE = "info/files/theme.properties";
  /**
   * The key holds true or false; any other text, or a missing key, parses as false and selects the
   * light mode.
   */
  private static final String THEME_IS_DARK_KEY = "isDark";
  /**
   * The key holds the scheme name; a value outside COLORS falls back to default through
   * parseColor.
   */
  private static final String THEME_COLOR_KEY = "color";
  private static final String DEFAULT_COLOR = "default";
  /**
   * It is accepted as a color name but never used as a palette: the apply and save paths replace
   * it with default. It therefore only shows up in the look and feel name and as the startup
   * default for a dark file without a color key.
   */
  private static final String DARK_COLOR = "dark";

  /**
   * Supported color schemes.
   */
  public enum ThemeMode {
    /**
     * Selects the intellij base theme and the light palette functions; a file whose isDark is not
     * true also maps here.
     */
    INTELLIJ_LIGHT,
    /**
     * Selects the darcula base theme and the dark palette functions.
     */
    INTELLIJ_DARK
  }

  /**
   * Semantic colors available to application code.
   */
  public enum SemanticColor {
    /**
     * Each constant maps to one App.* key in getSemanticColor; INFO is the starting key there, so
     * a null argument also resolves like INFO.
     */
    SUCCESS,
    ERROR,
    WARNING,
    INFO
  }

  /**
   * This order is the order getAvailableColors returns. parseColor matches entries exactly after
   * trimming and lower-casing, so dark passes validation even though it is rendered with the
   * default palette.
   */
  private static final List<String> COLORS = Arrays.asList(
      "default", "forest", "sunset", "violet", "mono", "indigo", "ruby", "slate", DARK_COLOR
  );

  /**
   * Current theme cached for quick access.
   */
  private static ThemeMode current = ThemeMode.INTELLIJ_LIGHT;
  /**
   * It changes only after a successful applyTheme, and it never holds dark then, because dark is
   * mapped to default before it is stored. applyTheme(ThemeMode) reuses it, so a mode switch keeps
   * the scheme.
   */
  private static String currentColor = DEFAULT_COLOR;

  /**
   * Utility class with only static members.
   */
  private AppThemes() {
  }

  /**
   * Applies initial theme from persisted preferences file.
   */
  public static void applyThemeFromProperties() {
    // It is set before any look and feel is installed, so FlatLaf's UI scaling is enabled from the
    // first theme on; applyTheme does not set it again.
    System.setProperty("flatlaf.uiScale.enabled", "true");

    // loadThemeProperties writes a default file when none exists and returns an empty set on a
    // read error, so both keys below may be missing.
    Properties props = loadThemeProperties();
    boolean isDark = Boolean.parseBoolean(props.getProperty(THEME_IS_DARK_KEY, "false").trim());
    // Without a color key, a dark setting defaults to the dark name and a light one to default;
    // both render the default palette. For example, isDark=true with no color gives the look and
    // feel name INTELLIJ_DARK_dark.
    String defaultColor = isDark ? DARK_COLOR : DEFAULT_COLOR;
    String color = parseColor(props.getProperty(THEME_COLOR_KEY, defaultColor));

    applyTheme(isDark ? ThemeMode.INTELLIJ_DARK : ThemeMode.INTELLIJ_LIGHT, color);
  }

  /**
   * Applies a theme and updates all visible windows.
   *
   * @param mode the target theme mode
   */
  public static void applyTheme(ThemeMode mode) {
    // Keeps the current scheme and only swaps the mode. For example, after
    // applyTheme(INTELLIJ_LIGHT, "ruby"), useDarkTheme renders the dark ruby palette.
    applyTheme(mode, DARK_COLOR.equals(currentColor) ? DEFAULT_COLOR : currentColor);
  }

  /**
   * Applies a theme mode and color. The {@code dark} color is applied with the
   * default palette.
   *
   * @param mode the target theme mode
   * @param color one predefined color scheme
   */
  public static void applyTheme(ThemeMode mode, String color) {
    try {
      // Normalizes the input: " Forest " becomes forest, and a null or unknown name becomes
      // default.
      String parsedColor = parseColor(color);
      ThemeMode effectiveMode = mode;
      // Dark has no palette of its own, so it is replaced by default here; the mode alone decides
      // between light and dark variants.
      String effectiveColor = DARK_COLOR.equals(parsedColor) ? DEFAULT_COLOR : parsedColor;

      Properties lafProps = buildLafProperties(effectiveMode, effectiveColor);
      // The name keeps the parsed color, so INTELLIJ_LIGHT with dark is named INTELLIJ_LIGHT_dark
      // while it renders the light default palette. FlatPropertiesLaf resolves the @ variables in
      // lafProps on top of the base theme.
      UIManager.setLookAndFeel(new FlatPropertiesLaf(effectiveMode.name() + "_" + parsedColor, lafProps));

      // Frames and dialogs created afterwards keep native window borders instead of Swing-drawn
      // decorations; this runs after every install, not just the first.
      JFrame.setDefaultLookAndFeelDecorated(false);
      JDialog.setDefaultLookAndFeelDecorated(false);
      // Static FlatLaf helper, called here through FlatLightLaf, that turns off Direct3D onscreen
      // rendering on Windows; it runs for both modes.
      FlatLightLaf.disableWindowsD3Donscreen();

      // Windows are refreshed before the cache is updated. If refreshing throws, the catch below
      // runs and current and currentColor keep their previous values.
      refreshOpenWindows();
      current = effectiveMode;
      currentColor = effectiveColor;
    } catch (UnsupportedLookAndFeelException | RuntimeException ex) {
      // Both a refused look and feel and any runtime exception from building, installing or
      // refreshing end here; the failure is logged as a warning and not passed to the caller.
      Logger.getLogger(AppThemes.class.getName()).log(Level.WARNING, "Could not apply theme", ex);
      // Installs the stock FlatLaf theme for the requested mode, so the palette variables and
      // App.* keys built here are not installed on this path.
      fallbackBaseLaf(mode);
    }
  }

  /**
   * Returns the current applied theme mode.
   *
   * @return the current mode
   */
  public static ThemeMode getCurrentTheme() {
    // Reflects the last successful apply, not a failed attempt that fell back; it is light before
    // any apply.
    return current;
  }

  /**
   * Returns the current color scheme.
   *
   * @return one of the available color names
   */
  public static String getCurrentColor() {
    // Starts as default and never returns dark after a successful apply.
    return currentColor;
  }

  /**
   * Returns available predefined color schemes.
   *
   * @return the supported color names
   */
  public static String[] getAvailableColors() {
    // Builds a new array on each call with all nine names, dark included, so callers can modify it
    // without affecting COLORS.
    return COLORS.toArray(new String[0]);
  }

  /**
   * Persists preferred theme mode and color in {@code info/files/theme.properties}.
   *
   * <p>The {@code dark} color is stored as {@code color=default}.
   *
   * @param mode the mode to persist
   * @param color the color to persist
   */
  public static void saveThemePreferences(ThemeMode mode, String color) {
    // Creates the folder and default file first, so a first save always has a file to read and
    // rewrite.
    ensureThemePropertiesFile();

    // Loading the existing file first preserves any other keys in it when the file is rewritten.
    Properties props = loadThemeProperties();
    String parsedColor = parseColor(color);
    // Stores default in place of dark. For example, saving (INTELLIJ_DARK, "dark") writes
    // isDark=true and color=default; an unknown name also writes default.
    String persistedColor = DARK_COLOR.equals(parsedColor) ? DEFAULT_COLOR : parsedColor;
    // Only the dark mode writes true; any other value, null included, writes false.
    boolean isDark = mode == ThemeMode.INTELLIJ_DARK;

    props.setProperty(THEME_IS_DARK_KEY, String.valueOf(isDark));
    props.setProperty(THEME_COLOR_KEY, persistedColor);

    // Rewrites the whole file; Properties.store also writes the header comment and a timestamp
    // comment line.
    try (OutputStream out = new FileOutputStream(THEME_FILE)) {
      props.store(out, "Theme config. color values: default | forest | sunset | violet | mono | indigo | ruby | slate");
    } catch (IOException ex) {
      // A write failure is only logged: the preference stays unsaved, and the theme already on
      // screen is unaffected.
      Logger.getLogger(AppThemes.class.getName()).log(Level.WARNING, "Could not save theme properties", ex);
    }
  }

  /**
   * Applies the light theme.
   */
  public static void useLightTheme() {
    // Goes through applyTheme(ThemeMode), so the current color scheme is kept.
    applyTheme(ThemeMode.INTELLIJ_LIGHT);
  }

  /**
   * Applies the dark theme.
   */
  public static void useDarkTheme() {
    // Same path as the light variant, keeping the current color while switching to the dark
    // palette of that scheme.
    applyTheme(ThemeMode.INTELLIJ_DARK);
  }

  /**
   * Toggles between the light and dark themes.
   */
  public static void toggleLightDark() {
    // The choice is based on the cached mode, so after a failed apply the toggle is relative to
    // the last theme that succeeded.
    if (current == ThemeMode.INTELLIJ_DARK) {
      useLightTheme();
    } else {
      useDarkTheme();
    }
  }

  private static Properties buildLafProperties(ThemeMode mode, String color) {
    boolean dark = mode == ThemeMode.INTELLIJ_DARK;
    Properties laf = new Properties();
    // Names the FlatLaf base theme, whose defaults fill every key not set below.
    laf.setProperty("@baseTheme", dark ? "darcula" : "intellij");

    // Each variable takes one token from the palette chosen by color and mode; for example, forest
    // in dark mode gives #1D2B24 for background.
    laf.setProperty("@background", colorToken(color, dark, "background"));
    laf.setProperty("@surface", colorToken(color, dark, "surface"));
    laf.setProperty("@accentColor", colorToken(color, dark, "accent"));
    laf.setProperty("@titleBackground", colorToken(color, dark, "titleBackground"));
    laf.setProperty("@titleForeground", colorToken(color, dark, "titleForeground"));
    laf.setProperty("@selectionBackground", colorToken(color, dark, "selectionBackground"));
    laf.setProperty("@textFieldBackground", colorToken(color, dark, "textFieldBackground"));
    laf.setProperty("@textFieldForeground", colorToken(color, dark, "textFieldForeground"));
    // Labels use a fixed black foreground in the light theme, the palette's in the dark one.
    laf.setProperty("@labelForeground", dark ? colorToken(color, dark, "labelForeground") : "#000000");
    // Disabled labels are also black in the light theme, so there they look the same as enabled
    // ones; in dark mode they take the palette's disabled token.
    laf.setProperty("@labelDisabledForeground", dark ? colorToken(color, dark, "labelDisabledForeground") : "#000000");
    // Status colors depend only on the mode, never on the chosen scheme.
    laf.setProperty("@successColor", semanticToken(dark, "success"));
    laf.setProperty("@errorColor", semanticToken(dark, "error"));
    laf.setProperty("@warningColor", semanticToken(dark, "warning"));
    laf.setProperty("@infoColor", semanticToken(dark, "info"));

    // Keep custom form corners squared globally and only round regular buttons.
    laf.setProperty("Component.arc", "0");
    laf.setProperty("Button.arc", "12");
    laf.setProperty("TextComponent.arc", "0");

    // Hide native focus ring; controls keep accent colors instead.
    laf.setProperty("Component.focusWidth", "0");
    laf.setProperty("Component.focusColor", "@accentColor");
    // Plain panels take the palette background, so containers follow the chosen scheme.
    laf.setProperty("Panel.background", "@background");


    laf.setProperty("MenuBar.background", "@titleBackground");
    // Font values use FlatLaf's font syntax, where a bare number such as 16 sets the size and
    // keeps the default family.
    laf.setProperty("MenuBar.font", "16");
    laf.setProperty("MenuItem.selectionBackground", "@selectionBackground");
    laf.setProperty("Menu.font", "16");
    laf.setProperty("MenuItem.font", "16");
    laf.setProperty("TitlePane.background", "@titleBackground");
    laf.setProperty("TitlePane.foreground", "@titleForeground");
    laf.setProperty("Label.foreground", "@labelForeground");
    laf.setProperty("Label.disabledForeground", "@labelDisabledForeground");
    laf.setProperty("Button.background", "@surface");
    // Button text reuses the title foreground; there is no separate button text token.
    laf.setProperty("Button.foreground", "@titleForeground");
    // Buttons use size 12, smaller than the 16 used by menus and text fields.
    laf.setProperty("Button.font", "12");
    laf.setProperty("TextField.background", "@textFieldBackground");
    laf.setProperty("TextField.foreground", "@textFieldForeground");
    laf.setProperty("TextField.font", "16");

    laf.setProperty("Table.background", "@textFieldBackground");
    laf.setProperty("Table.foreground", "@textFieldForeground");
    laf.setProperty("Table.selectionBackground", "@accentColor");
    // Selected rows draw the text field background over the accent, e.g. white text on #006565 in
    // the light default palette.
    laf.setProperty("Table.selectionForeground", "@textFieldBackground");
    // Grid lines reuse the selection background token.
    laf.setProperty("Table.gridColor", "@selectionBackground");
    laf.setProperty("Table.cellFocusColor", "null");
    // Four zero insets in top, left, bottom, right order give an empty border, so a focused cell
    // draws no extra outline whether or not it is selected.
    laf.setProperty("Table.focusSelectedCellHighlightBorder", "0,0,0,0");
    laf.setProperty("Table.focusCellHighlightBorder", "0,0,0,0");

    laf.setProperty("TableHeader.background", "@titleBackground");
    laf.setProperty("TableHeader.foreground", "@titleForeground");
    // Header separators use the accent color; header font and size are fixed.
    laf.setProperty("TableHeader.separatorColor", "@accentColor");
    laf.setProperty("TableHeader.bottomSeparatorColor", "@accentColor");
    // Header text is bold at size 14; the header row is 30 pixels tall, with the cell margins
    // below in top, left, bottom, right order.
    laf.setProperty("TableHeader.font", "bold 14");
    laf.setProperty("TableHeader.height", "30");
    laf.setProperty("TableHeader.cellMargins", "1,2,1,2");

    // FlatLAF color tokens so all UI can use semantic status colors by key.
    laf.setProperty("App.successColor", "@successColor");
    laf.setProperty("App.errorColor", "@errorColor");
    laf.setProperty("App.warningColor", "@warningColor");
    laf.setProperty("App.infoColor", "@infoColor");
    return laf;
  }

  /**
   * Returns a semantic color resolved from the active theme palette.
   *
   * @param semanticColor semantic intent to resolve
   * @return concrete color for success, error, warning or info
   */
  public static Color getSemanticColor(SemanticColor semanticColor) {
    // Semantic colors are read directly from UIManager so they stay theme-dependent.
    String key = "App.infoColor";
    // The checks run in sequence starting from the info key, so INFO and a null argument both end
    // on App.infoColor.
    if (semanticColor == SemanticColor.SUCCESS) {
      key = "App.successColor";
    }
    if (semanticColor == SemanticColor.ERROR) {
      key = "App.errorColor";
    }
    if (semanticColor == SemanticColor.WARNING) {
      key = "App.warningColor";
    }

    // Reads from the installed look and feel defaults, so the result follows the last theme
    // applied; a missing key or a non-Color value comes back as null.
    Color color = UIManager.getColor(key);
    // Gray is the answer whenever no App.* color is registered.
    return color != null ? color : Color.GRAY;
  }

  private static String parseColor(String value) {
    // A null name is treated as the default scheme, not as an error.
    if (value == null) {
      return DEFAULT_COLOR;
    }
    // Lower-casing uses the default locale, and the result must then match a COLORS entry exactly:
    // " Slate " gives slate, "teal" gives default.
    String parsed = value.trim().toLowerCase();
    return COLORS.contains(parsed) ? parsed : DEFAULT_COLOR;
  }

  private static String colorToken(String color, boolean dark, String token) {
    // Parsing again means any unrecognized name reaches the default palette at the end.
    String c = parseColor(color);

    if ("forest".equals(c)) {
      return dark ? darkForest(token) : lightForest(token);
    }
    if ("sunset".equals(c)) {
      return dark ? darkSunset(token) : lightSunset(token);
    }
    if ("violet".equals(c)) {
      return dark ? darkViolet(token) : lightViolet(token);
    }
    if ("mono".equals(c)) {
      return dark ? darkMono(token) : lightMono(token);
    }
    if ("indigo".equals(c)) {
      return dark ? darkIndigo(token) : lightIndigo(token);
    }
    if ("ruby".equals(c)) {
      return dark ? darkRuby(token) : lightRuby(token);
    }
    if ("slate".equals(c)) {
      return dark ? darkSlate(token) : lightSlate(token);
    }
    // Reached for default, dark and anything unrecognized, which all share the default palette.
    return dark ? darkDefault(token) : lightDefault(token);
  }

  private static String semanticToken(boolean dark, String token) {
    // Semantic colors stay consistent regardless of the chosen color scheme.
    if ("success".equals(token)) {
      // The success values equal the forest accents of the same mode; likewise error equals the
      // ruby accents and info equals the indigo accents.
      return dark ? "#4BC087" : "#2E9E69";
    }
    if ("error".equals(token)) {
      return dark ? "#F06B86" : "#C03A53";
    }
    if ("warning".equals(token)) {
      return dark ? "#F7C66D" : "#B97A1A";
    }
    if ("info".equals(token)) {
      return dark ? "#7D98FF" : "#425FD1";
    }
    // An unrecognized token gets the info colors.
    return dark ? "#7D98FF" : "#425FD1";
  }

  /**
   * Each palette function answers the same ten tokens with a hex string and returns the palette's
   * background for any other token. In every palette, labelForeground repeats titleForeground and
   * labelDisabledForeground repeats selectionBackground.
   */
  private static String lightDefault(String token) {
    if ("background".equals(token)) {
      return "#F0F0F0";
    }
    if ("surface".equals(token)) {
      return "#D9EFED";
    }
    if ("accent".equals(token)) {
      return "#006565";
    }
    if ("titleBackground".equals(token)) {
      return "#CFE8E6";
    }
    if ("titleForeground".equals(token)) {
      return "#003838";
    }
    if ("selectionBackground".equals(token)) {
      return "#B8DCDA";
    }
    if ("textFieldBackground".equals(token)) {
      // Every light palette uses a white text field background; the dark ones tint it.
      return "#FFFFFF";
    }
    if ("textFieldForeground".equals(token)) {
      return "#0F2F2F";
    }
    if ("labelForeground".equals(token)) {
      return "#003838";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#B8DCDA";
    }
    return "#F0F0F0";
  }

  /**
   * Dark default palette, also used when the dark color name is chosen in dark mode.
   */
  private static String darkDefault(String token) {
    if ("background".equals(token)) {
      return "#132625";
    }
    if ("surface".equals(token)) {
      return "#1B3838";
    }
    if ("accent".equals(token)) {
      return "#00A3A3";
    }
    if ("titleBackground".equals(token)) {
      return "#102020";
    }
    if ("titleForeground".equals(token)) {
      return "#D8F0EE";
    }
    if ("selectionBackground".equals(token)) {
      return "#275050";
    }
    if ("textFieldBackground".equals(token)) {
      return "#193131";
    }
    if ("textFieldForeground".equals(token)) {
      return "#E6F5F4";
    }
    if ("labelForeground".equals(token)) {
      return "#D8F0EE";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#275050";
    }
    return "#132625";
  }

  /**
   * Light forest palette; its accent doubles as the light success color.
   */
  private static String lightForest(String token) {
    if ("background".equals(token)) {
      return "#F2FBF6";
    }
    if ("surface".equals(token)) {
      return "#E2F5EA";
    }
    if ("accent".equals(token)) {
      return "#2E9E69";
    }
    if ("titleBackground".equals(token)) {
      return "#DAF0E5";
    }
    if ("titleForeground".equals(token)) {
      return "#173A2A";
    }
    if ("selectionBackground".equals(token)) {
      return "#CDEAD9";
    }
    if ("textFieldBackground".equals(token)) {
      return "#FFFFFF";
    }
    if ("textFieldForeground".equals(token)) {
      return "#1B3A2B";
    }
    if ("labelForeground".equals(token)) {
      return "#173A2A";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#CDEAD9";
    }
    return "#F2FBF6";
  }

  /**
   * Dark forest palette; its accent doubles as the dark success color.
   */
  private static String darkForest(String token) {
    if ("background".equals(token)) {
      return "#1D2B24";
    }
    if ("surface".equals(token)) {
      return "#2A3C33";
    }
    if ("accent".equals(token)) {
      return "#4BC087";
    }
    if ("titleBackground".equals(token)) {
      return "#17241E";
    }
    if ("titleForeground".equals(token)) {
      return "#E4F3EB";
    }
    if ("selectionBackground".equals(token)) {
      return "#31463B";
    }
    if ("textFieldBackground".equals(token)) {
      return "#22342C";
    }
    if ("textFieldForeground".equals(token)) {
      return "#E8F4EE";
    }
    if ("labelForeground".equals(token)) {
      return "#E4F3EB";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#31463B";
    }
    return "#1D2B24";
  }

  /**
   * Light sunset palette with an orange accent, the only one not shared with a status color.
   */
  private static String lightSunset(String token) {
    if ("background".equals(token)) {
      return "#FFF6F2";
    }
    if ("surface".equals(token)) {
      return "#FFE9DE";
    }
    if ("accent".equals(token)) {
      return "#E46B3C";
    }
    if ("titleBackground".equals(token)) {
      return "#FFE4D6";
    }
    if ("titleForeground".equals(token)) {
      return "#4A2415";
    }
    if ("selectionBackground".equals(token)) {
      return "#FFD7C2";
    }
    if ("textFieldBackground".equals(token)) {
      return "#FFFFFF";
    }
    if ("textFieldForeground".equals(token)) {
      return "#3F241A";
    }
    if ("labelForeground".equals(token)) {
      return "#4A2415";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#FFD7C2";
    }
    return "#FFF6F2";
  }

  private static String darkSunset(String token) {
    if ("background".equals(token)) {
      return "#2B201C";
    }
    if ("surface".equals(token)) {
      return "#3A2B25";
    }
    if ("accent".equals(token)) {
      return "#FF9163";
    }
    if ("titleBackground".equals(token)) {
      return "#241915";
    }
    if ("titleForeground".equals(token)) {
      return "#F5E8E2";
    }
    if ("selectionBackground".equals(token)) {
      return "#4A342C";
    }
    if ("textFieldBackground".equals(token)) {
      return "#332621";
    }
    if ("textFieldForeground".equals(token)) {
      return "#F8ECE8";
    }
    if ("labelForeground".equals(token)) {
      return "#F5E8E2";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#4A342C";
    }
    return "#2B201C";
  }

  /**
   * Light violet palette; the same ten tokens and the background fallback as every other palette.
   */
  private static String lightViolet(String token) {
    if ("background".equals(token)) {
      return "#F8F5FF";
    }
    if ("surface".equals(token)) {
      return "#EFE8FF";
    }
    if ("accent".equals(token)) {
      return "#7B61D1";
    }
    if ("titleBackground".equals(token)) {
      return "#E8DFFF";
    }
    if ("titleForeground".equals(token)) {
      return "#2F2552";
    }
    if ("selectionBackground".equals(token)) {
      return "#DED0FF";
    }
    if ("textFieldBackground".equals(token)) {
      return "#FFFFFF";
    }
    if ("textFieldForeground".equals(token)) {
      return "#2D2545";
    }
    if ("labelForeground".equals(token)) {
      return "#2F2552";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#DED0FF";
    }
    return "#F8F5FF";
  }

  private static String darkViolet(String token) {
    if ("background".equals(token)) {
      return "#221F2E";
    }
    if ("surface".equals(token)) {
      return "#302B43";
    }
    if ("accent".equals(token)) {
      return "#A18BFF";
    }
    if ("titleBackground".equals(token)) {
      return "#1C1927";
    }
    if ("titleForeground".equals(token)) {
      return "#EBE6FF";
    }
    if ("selectionBackground".equals(token)) {
      return "#3E3757";
    }
    if ("textFieldBackground".equals(token)) {
      return "#2A253B";
    }
    if ("textFieldForeground".equals(token)) {
      return "#EFEAFF";
    }
    if ("labelForeground".equals(token)) {
      return "#EBE6FF";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#3E3757";
    }
    return "#221F2E";
  }

  /**
   * Light mono palette built from neutral grays, so the accent carries little hue.
   */
  private static String lightMono(String token) {
    if ("background".equals(token)) {
      return "#F7F7F8";
    }
    if ("surface".equals(token)) {
      return "#ECEDEF";
    }
    if ("accent".equals(token)) {
      return "#586174";
    }
    if ("titleBackground".equals(token)) {
      return "#E4E6EA";
    }
    if ("titleForeground".equals(token)) {
      return "#2A2F39";
    }
    if ("selectionBackground".equals(token)) {
      return "#D8DBE1";
    }
    if ("textFieldBackground".equals(token)) {
      return "#FFFFFF";
    }
    if ("textFieldForeground".equals(token)) {
      return "#252A33";
    }
    if ("labelForeground".equals(token)) {
      return "#2A2F39";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#D8DBE1";
    }
    return "#F7F7F8";
  }

  private static String darkMono(String token) {
    if ("background".equals(token)) {
      return "#22252A";
    }
    if ("surface".equals(token)) {
      return "#2F343C";
    }
    if ("accent".equals(token)) {
      return "#9AA3B4";
    }
    if ("titleBackground".equals(token)) {
      return "#1D2025";
    }
    if ("titleForeground".equals(token)) {
      return "#E9EBEF";
    }
    if ("selectionBackground".equals(token)) {
      return "#3A4049";
    }
    if ("textFieldBackground".equals(token)) {
      return "#292E35";
    }
    if ("textFieldForeground".equals(token)) {
      return "#EFF1F4";
    }
    if ("labelForeground".equals(token)) {
      return "#E9EBEF";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#3A4049";
    }
    return "#22252A";
  }

  /**
   * Light indigo palette; its accent doubles as the light info color.
   */
  private static String lightIndigo(String token) {
    if ("background".equals(token)) {
      return "#F3F5FF";
    }
    if ("surface".equals(token)) {
      return "#E4E9FF";
    }
    if ("accent".equals(token)) {
      return "#425FD1";
    }
    if ("titleBackground".equals(token)) {
      return "#DCE4FF";
    }
    if ("titleForeground".equals(token)) {
      return "#1E2B63";
    }
    if ("selectionBackground".equals(token)) {
      return "#CFDAFF";
    }
    if ("textFieldBackground".equals(token)) {
      return "#FFFFFF";
    }
    if ("textFieldForeground".equals(token)) {
      return "#212B4A";
    }
    if ("labelForeground".equals(token)) {
      return "#1E2B63";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#CFDAFF";
    }
    return "#F3F5FF";
  }

  private static String darkIndigo(String token) {
    if ("background".equals(token)) {
      return "#1C2236";
    }
    if ("surface".equals(token)) {
      return "#27314A";
    }
    if ("accent".equals(token)) {
      return "#7D98FF";
    }
    if ("titleBackground".equals(token)) {
      return "#171D2F";
    }
    if ("titleForeground".equals(token)) {
      return "#E7ECFF";
    }
    if ("selectionBackground".equals(token)) {
      return "#33405E";
    }
    if ("textFieldBackground".equals(token)) {
      return "#242D44";
    }
    if ("textFieldForeground".equals(token)) {
      return "#EDF1FF";
    }
    if ("labelForeground".equals(token)) {
      return "#E7ECFF";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#33405E";
    }
    return "#1C2236";
  }

  /**
   * Light ruby palette; its accent doubles as the light error color.
   */
  private static String lightRuby(String token) {
    if ("background".equals(token)) {
      return "#FFF5F6";
    }
    if ("surface".equals(token)) {
      return "#FFE8EB";
    }
    if ("accent".equals(token)) {
      return "#C03A53";
    }
    if ("titleBackground".equals(token)) {
      return "#FFDDE3";
    }
    if ("titleForeground".equals(token)) {
      return "#5C1F2B";
    }
    if ("selectionBackground".equals(token)) {
      return "#FFD0D9";
    }
    if ("textFieldBackground".equals(token)) {
      return "#FFFFFF";
    }
    if ("textFieldForeground".equals(token)) {
      return "#47212A";
    }
    if ("labelForeground".equals(token)) {
      return "#5C1F2B";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#FFD0D9";
    }
    return "#FFF5F6";
  }

  private static String darkRuby(String token) {
    if ("background".equals(token)) {
      return "#2B1B21";
    }
    if ("surface".equals(token)) {
      return "#3B2630";
    }
    if ("accent".equals(token)) {
      return "#F06B86";
    }
    if ("titleBackground".equals(token)) {
      return "#24161B";
    }
    if ("titleForeground".equals(token)) {
      return "#FCE9EE";
    }
    if ("selectionBackground".equals(token)) {
      return "#4A2F3A";
    }
    if ("textFieldBackground".equals(token)) {
      return "#332129";
    }
    if ("textFieldForeground".equals(token)) {
      return "#FFEFF3";
    }
    if ("labelForeground".equals(token)) {
      return "#FCE9EE";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#4A2F3A";
    }
    return "#2B1B21";
  }

  /**
   * Light slate palette with a blue-gray accent.
   */
  private static String lightSlate(String token) {
    if ("background".equals(token)) {
      return "#F3F6FA";
    }
    if ("surface".equals(token)) {
      return "#E5ECF4";
    }
    if ("accent".equals(token)) {
      return "#4E6A88";
    }
    if ("titleBackground".equals(token)) {
      return "#DCE5EF";
    }
    if ("titleForeground".equals(token)) {
      return "#26384A";
    }
    if ("selectionBackground".equals(token)) {
      return "#D0DCE8";
    }
    if ("textFieldBackground".equals(token)) {
      return "#FFFFFF";
    }
    if ("textFieldForeground".equals(token)) {
      return "#243342";
    }
    if ("labelForeground".equals(token)) {
      return "#26384A";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#D0DCE8";
    }
    return "#F3F6FA";
  }

  /**
   * Dark slate palette; like every dark palette its text field background differs from white.
   */
  private static String darkSlate(String token) {
    if ("background".equals(token)) {
      return "#1F2933";
    }
    if ("surface".equals(token)) {
      return "#2B3642";
    }
    if ("accent".equals(token)) {
      return "#8CA5BF";
    }
    if ("titleBackground".equals(token)) {
      return "#19222B";
    }
    if ("titleForeground".equals(token)) {
      return "#E7EEF5";
    }
    if ("selectionBackground".equals(token)) {
      return "#3A4654";
    }
    if ("textFieldBackground".equals(token)) {
      return "#26313D";
    }
    if ("textFieldForeground".equals(token)) {
      return "#EEF3F8";
    }
    if ("labelForeground".equals(token)) {
      return "#E7EEF5";
    }
    if ("labelDisabledForeground".equals(token)) {
      return "#3A4654";
    }
    return "#1F2933";
  }

  /**
   * Installs only the stock FlatLaf theme for the mode. current and currentColor keep their old
   * values, since applyTheme never reached its cache update.
   */
  private static void fallbackBaseLaf(ThemeMode mode) {
    try {
      if (mode == ThemeMode.INTELLIJ_DARK) {
        UIManager.setLookAndFeel(new FlatDarculaLaf());
      } else {
        UIManager.setLookAndFeel(new FlatIntelliJLaf());
      }
      // Components already on screen pick up the fallback too.
      refreshOpenWindows();
    } catch (UnsupportedLookAndFeelException ex) {
      // Only a refused look and feel is caught here; a runtime exception from this path propagates
      // to the caller of applyTheme.
      Logger.getLogger(AppThemes.class.getName()).log(Level.WARNING, "Could not apply fallback theme", ex);
    }
  }

  private static Properties loadThemeProperties() {
    // Creating the file first means a first start reads the freshly written defaults instead of
    // failing.
    ensureThemePropertiesFile();

    Properties props = new Properties();
    try (FileInputStream fis = new FileInputStream(THEME_FILE)) {
      // A read failure leaves props empty or partly filled, and callers then fall back to light
      // mode and the default color through their getProperty defaults.
      props.load(fis);
    } catch (IOException ex) {
      Logger.getLogger(AppThemes.class.getName()).log(Level.WARNING, "Could not read theme properties", ex);
    }
    return props;
  }

  private static void ensureThemePropertiesFile() {
    File file = new File(THEME_FILE);
    File parent = file.getParentFile();
    // Creates the whole folder chain, e.g. both info and info/files on a first start; if that
    // fails, the write below fails and is logged.
    if (parent != null && !parent.exists()) {
      parent.mkdirs();
    }

    // An existing file is left as it is, even if its values are invalid; validation happens only
    // when it is read.
    if (file.exists()) {
      return;
    }

    Properties defaults = new Properties();
    defaults.setProperty(THEME_IS_DARK_KEY, "false");
    defaults.setProperty(THEME_COLOR_KEY, DEFAULT_COLOR);
    try (OutputStream out = new FileOutputStream(file)) {
      // This header lists dark among the color values, while the header written by
      // saveThemePreferences omits it and that method never stores it.
      defaults.store(out, "Theme config. color values: default | forest | sunset | violet | mono | indigo | ruby | slate | dark");
    } catch (IOException ex) {
      Logger.getLogger(AppThemes.class.getName()).log(Level.WARNING, "Could not create theme properties", ex);
    }
  }

  private static void refreshOpenWindows() {
    // Window.getWindows covers every window this application created, hidden ones included, not
    // only the visible ones.
    for (Window window : Window.getWindows()) {
      // Reinstalls the UI delegates of the whole component tree so each component picks up the new
      // defaults; invalidate and repaint then mark the layout stale and schedule a redraw.
      SwingUtilities.updateComponentTreeUI(window);
      window.invalidate();
      window.repaint();
    }
  }
}
