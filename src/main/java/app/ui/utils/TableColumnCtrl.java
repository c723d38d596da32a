package app.ui.utils;

/**
 * One column of a report table: its index, header, whether it is shown ("Y"/"N"),
 * whether it is always hidden (kept out of the column controller and never shown),
 * and its min/preferred/max width (-1 = no limit).
 */
public class TableColumnCtrl {

    private int colNo;
    private String colName;
    private String isActive;
    private boolean isAlwaysHidden;
    private int minWidth;
    private int prefWidth;
    private int maxWidth;

    public TableColumnCtrl(int colNo, String colName, String isActive, boolean isAlwaysHidden,
            int minWidth, int prefWidth, int maxWidth) {
        this.colNo = colNo;
        this.colName = colName;
        this.isActive = isActive;
        this.isAlwaysHidden = isAlwaysHidden;
        this.minWidth = minWidth;
        this.prefWidth = prefWidth;
        this.maxWidth = maxWidth;
    }

    public int getColNo() {
        return colNo;
    }

    public String getColName() {
        return colName;
    }

    public void setColName(String colName) {
        this.colName = colName;
    }

    /**
     * Always-hidden columns report "N" whatever isActive holds. So a later
     * setIsAlwaysHidden(false) brings back the stored flag rather than forcing "N".
     */
    public String getIsActive() {
        return isAlwaysHidden ? "N" : isActive;
    }

    /**
     * The flag is stored even while the column is always hidden. getIsActive masks it only as long
     * as isAlwaysHidden stays true.
     */
    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public boolean isIsAlwaysHidden() {
        return isAlwaysHidden;
    }

    public void setIsAlwaysHidden(boolean isAlwaysHidden) {
        this.isAlwaysHidden = isAlwaysHidden;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getPrefWidth() {
        return prefWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }
}
