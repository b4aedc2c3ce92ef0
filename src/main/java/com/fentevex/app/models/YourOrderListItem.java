/*
 * Holds the values for one order entry: an expected date, a brand name, a placed date and a total,
 * all kept as plain strings with no parsing or formatting, plus an int in YourOrderImage. Unlike
 * the other models it has no Gson annotations and is not Parcelable, so it is filled only through
 * its constructor and setters.
 */
package com.fentevex.app.models;

public class YourOrderListItem {

    private int YourOrderImage;
    private String YourOrderExpectedDate;
    private String YourOrderBrandName;
    private String YourOrderPlacedDate;
    private String YourOrderTotal;

    /**
     * The image int comes last, after the four strings, though it is the first field declared.
     */
    public YourOrderListItem(String YourOrderExpectedDate, String YourOrderBrandName,
                             String YourOrderPlacedDate, String YourOrderTotal, int YourOrderImage) {
        this.YourOrderExpectedDate = YourOrderExpectedDate;
        this.YourOrderBrandName = YourOrderBrandName;
        this.YourOrderPlacedDate = YourOrderPlacedDate;
        this.YourOrderTotal = YourOrderTotal;
        this.YourOrderImage = YourOrderImage;

    }

    public String getYourOrderExpectedDate() {
        return YourOrderExpectedDate;
    }

    public void setYourOrderExpectedDate(String YourOrderExpectedDate) {
        this.YourOrderExpectedDate = YourOrderExpectedDate;
    }

    public String getYourOrderBrandName() {
        return YourOrderBrandName;
    }

    public void setYourOrderBrandName(String YourOrderBrandName) {
        this.YourOrderBrandName = YourOrderBrandName;
    }

    public String getYourOrderPlacedDate() {
        return YourOrderPlacedDate;
    }

    public void setYourOrderPlacedDate(String YourOrderPlacedDate) {
        this.YourOrderPlacedDate = YourOrderPlacedDate;
    }

    public String getYourOrderTotal() {
        return YourOrderTotal;
    }

    public void setYourOrderTotal(String YourOrderTotal) {
        this.YourOrderTotal = YourOrderTotal;
    }

    public int getYourOrderImage() {
        return YourOrderImage;
    }

    public void setYourOrderImage(int YourOrderImage) {
        this.YourOrderImage = YourOrderImage;
    }
}
