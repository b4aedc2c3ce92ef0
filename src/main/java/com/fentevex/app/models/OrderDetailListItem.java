/*
 * Holds the display values of one order-detail row, set through the constructor and changed
 * through setters. It is neither Parcelable nor annotated for Gson. All values are strings except
 * the image, which is an int.
 */
package com.fentevex.app.models;

public class OrderDetailListItem {

    /**
     * Field names start with a capital letter, so they differ from the lowercase parameter names
     * and the setters can assign without this.
     */
    private String OrderDetailBrandName;
    private String OrderDetailPlacedDate;
    private String OrderDetailTotal;
    private String OrderDetailShippedTo;
    private String OrderDetailDate ;
    private String OrderDetailsec;
    private String  OrderDetailTotalOrder;
    private String  OrderDetailPaymentMode;
    /**
     * The int is stored as given, and nothing here checks its value.
     */
    private int OrderDetailImage;

    /**
     * Arguments map in the declared order. The parameters named getOrderDetailTotalOrder and
     * getOrderDetailPaymentMode fill OrderDetailTotalOrder and OrderDetailPaymentMode.
     */
    public OrderDetailListItem(String orderDetailBrandName, String orderDetailPlacedDate, String orderDetailTotal, String orderDetailShippedTo, String orderDetailDate, String orderDetailsec, String getOrderDetailTotalOrder, String getOrderDetailPaymentMode, int orderDetailImage) {
        this.OrderDetailBrandName = orderDetailBrandName;
        this.OrderDetailPlacedDate = orderDetailPlacedDate;
        this.OrderDetailTotal = orderDetailTotal;
        this.OrderDetailShippedTo = orderDetailShippedTo;
        this.OrderDetailDate = orderDetailDate;
        this.OrderDetailsec = orderDetailsec;
        this.OrderDetailTotalOrder = getOrderDetailTotalOrder;
        this.OrderDetailPaymentMode = getOrderDetailPaymentMode;
        this.OrderDetailImage = orderDetailImage;
    }

    public String getOrderDetailBrandName() {
        return OrderDetailBrandName;
    }

    public void setOrderDetailBrandName(String orderDetailBrandName) {
        // If the field were renamed to match the parameter, this line would become a
        // self-assignment and every setter written this way would do nothing.
        OrderDetailBrandName = orderDetailBrandName;
    }

    public String getOrderDetailPlacedDate() {
        return OrderDetailPlacedDate;
    }

    public void setOrderDetailPlacedDate(String orderDetailPlacedDate) {
        OrderDetailPlacedDate = orderDetailPlacedDate;
    }

    public String getOrderDetailTotal() {
        return OrderDetailTotal;
    }

    public void setOrderDetailTotal(String orderDetailTotal) {
        OrderDetailTotal = orderDetailTotal;
    }

    public String getOrderDetailShippedTo() {
        return OrderDetailShippedTo;
    }

    public void setOrderDetailShippedTo(String orderDetailShippedTo) {
        OrderDetailShippedTo = orderDetailShippedTo;
    }

    public String getOrderDetailDate() {
        return OrderDetailDate;
    }

    public void setOrderDetailDate(String orderDetailDate) {
        OrderDetailDate = orderDetailDate;
    }

    public String getOrderDetailsec() {
        return OrderDetailsec;
    }

    public void setOrderDetailsec(String orderDetailsec) {
        OrderDetailsec = orderDetailsec;
    }

    public String getOrderDetailTotalOrder() {
        return OrderDetailTotalOrder;
    }

    public void setOrderDetailTotalOrder(String orderDetailTotalOrder) {
        OrderDetailTotalOrder = orderDetailTotalOrder;
    }

    public String getOrderDetailPaymentMode() {
        return OrderDetailPaymentMode;
    }

    public void setOrderDetailPaymentMode(String getOrderDetailPaymentMode) {
        // The parameter name getOrderDetailPaymentMode differs from the field only by its prefix,
        // so the field name here must keep its capital letter.
        OrderDetailPaymentMode = getOrderDetailPaymentMode;
    }

    public int getOrderDetailImage() {
        return OrderDetailImage;
    }

    public void setOrderDetailImage(int orderDetailImage) {
        OrderDetailImage = orderDetailImage;
    }
}
