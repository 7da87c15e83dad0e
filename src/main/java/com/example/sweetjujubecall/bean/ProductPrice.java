package com.example.sweetjujubecall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP products (payment getAllProduct), read with Gson: field names are the JSON keys.
 */
public class ProductPrice extends BaseResp {

    private String title;
    private List<ResultBean> result;

    public String getTitle() {
        return title;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String price;
        private String type;

        public String getPrice() {
            return price;
        }

        public String getType() {
            return type;
        }
    }
}
