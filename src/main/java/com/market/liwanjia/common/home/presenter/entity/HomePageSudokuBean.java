/*
 * Pairs a display name with a red-dot count; the constructor sets both, and the setters can
 * replace either one later.
 */
package com.market.liwanjia.common.home.presenter.entity;

public class HomePageSudokuBean {

    //红点数
    private int redNum;

    //名称
    private String name;

    public HomePageSudokuBean(String name,int redNum){

        this.name = name;
        this.redNum = redNum;
    }

    public int getRedNum() {
        return redNum;
    }

    public void setRedNum(int redNum) {
        this.redNum = redNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
