/*
 * Mirrors a weather reply as a status string and a list of results. Each result holds a list of
 * per-day entries, each with a date text and a weather text. Reading a day means going through
 * status, then a results entry, then one of its weather_data entries, any of which may be null or
 * empty.
 */
package com.dorteno.maipuxiaoyuan.bean;

import java.util.List;

/**
 * Weather of the current place, as the weather service sends it; status is "success" when
 * results hold data.
 */
public class WeatherBean {

    private String status;
    private List<ResultsBean> results;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {

        /**
         * The getter and setter keep the underscore of the field name.
         */
        private List<WeatherDataBean> weather_data;

        public List<WeatherDataBean> getWeather_data() {
            return weather_data;
        }

        public void setWeather_data(List<WeatherDataBean> weather_data) {
            this.weather_data = weather_data;
        }

        /**
         * One day; for today date reads like "周一 (实时：20℃)".
         */
        public static class WeatherDataBean {

            /**
             * The date text may carry the current temperature inside it, so it is not a plain date
             * to parse.
             */
            private String date;
            private String weather;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }
        }
    }
}
