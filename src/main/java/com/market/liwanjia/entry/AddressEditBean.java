/*
 * Holds the JSON reply of APIManager.getOneEditAddressInfo and APIManager.addLable. Gson fills it
 * by matching field names, so renaming a field leaves it empty without any error. Callers read the
 * area data through getResult, and the code and msg fields come from BaseBean.
 */
package com.market.liwanjia.entry;

/**
 * 单个地址的区域信息；新增标签时 result 只有新标签的 id
 */
public class AddressEditBean extends BaseBean {
    /**
     * Null when the reply carries no result object, so check it before reading any area field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Each administrative level, from province down to village, appears twice: once as an id
     * string and once as a display name, with groupName added at the end.
     */
    public static class ResultBean {
        /**
         * Primitive int, so a reply without id reads as 0 instead of null.
         */
        private int id;
        /**
         * Ids are kept as strings, so codes arrive exactly as the server sends them; any level the
         * reply omits stays null.
         */
        private String provinceId;
        private String cityId;
        private String countyId;
        private String townId;
        private String villageId;
        /**
         * The names pair one-to-one with the id fields above, so a level with an id but no name
         * shows as null in the UI.
         */
        private String provinceName;
        private String cityName;
        private String countyName;
        private String townName;
        private String villageName;
        /**
         * groupName has no matching id field here, while MyAddressEntry.ResultBean carries
         * groupId.
         */
        private String groupName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCountyId() {
            return countyId;
        }

        public void setCountyId(String countyId) {
            this.countyId = countyId;
        }

        public String getTownId() {
            return townId;
        }

        public void setTownId(String townId) {
            this.townId = townId;
        }

        public String getVillageId() {
            return villageId;
        }

        public void setVillageId(String villageId) {
            this.villageId = villageId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getTownName() {
            return townName;
        }

        public void setTownName(String townName) {
            this.townName = townName;
        }

        public String getVillageName() {
            return villageName;
        }

        public void setVillageName(String villageName) {
            this.villageName = villageName;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
