/*
 * Mutable holder with no logic; number is boxed and can be null, while price is a primitive int
 * that defaults to 0.
 */
package com.market.bluetoothprinter.bluetooth.entity;

/**
 * 描述：供货单的一行（名称、数量、单价）
 */
public class Mode {

    private String name;
    private Integer number;
    private int price;

    public Mode() {
    }

    public Mode(String name, Integer number, int price) {
        this.name = name;
        this.number = number;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
