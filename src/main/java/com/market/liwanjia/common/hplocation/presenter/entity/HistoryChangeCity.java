/*
 * Plain bean holding three history name strings and a city code, exposed through getters and
 * setters. All fields start null and are never checked.
 */
package com.market.liwanjia.common.hplocation.presenter.entity;

public class HistoryChangeCity {
	
	private String historyShen;
	private String historyShi;
	private String historyXian;
	private String cityCode;

	public String getHistoryShen() {
		return historyShen;
	}

	public void setHistoryShen(String historyShen) {
		this.historyShen = historyShen;
	}

	public String getHistoryShi() {
		return historyShi;
	}

	public void setHistoryShi(String historyShi) {
		this.historyShi = historyShi;
	}

	public String getHistoryXian() {
		return historyXian;
	}

	public void setHistoryXian(String historyXian) {
		this.historyXian = historyXian;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	@Override
	public String toString() {
		// Wraps every field in single quotes, so a field that was never set prints as 'null', e.g.
		// cityCode='null'.
		return "HistoryChangeCity{" +
				"historyShen='" + historyShen + '\'' +
				", historyShi='" + historyShi + '\'' +
				", historyXian='" + historyXian + '\'' +
				", cityCode='" + cityCode + '\'' +
				'}';
	}
}
