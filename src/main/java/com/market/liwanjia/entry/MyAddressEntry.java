/*
 * Reply of APIManager.getCityCodeId. Each call returns the areas directly under one parentId, and
 * Gson fills each ResultBean by field name.
 */
package com.market.liwanjia.entry;

import java.util.List;

/**
 * 下一级区域列表（新增地址、邀请城市选择）
 * 每一级在自己的 id 字段（provinceId … groupId）和 code 中给出编码
 */
public class MyAddressEntry extends BaseBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String name;
        /**
         * Holds the item's code whatever its level, so reading it avoids checking which of the six
         * level id fields is set.
         */
        private String code;
        /**
         * Only the id field for the item's own level is expected to carry a value; the others stay
         * null.
         */
        private String provinceId;
        private String cityId;
        private String countyId;
        private String townId;
        private String villageId;
        /**
         * groupId is the lowest level here, while AddressEditBean has groupName but no group id.
         */
        private String groupId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }
}
