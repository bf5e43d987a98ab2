/*
 * Models a weather report parsed from one JSON object. parse reads the sk, today and future keys
 * in that order and delegates them to RealtimeWeather, TodayWeather and FutureWeather.
 * TodayWeather and FutureWeather in turn call WeatherCode for their nested weather_id object.
 * Every field keeps the string found in the JSON, with no conversion of numbers or dates. The
 * nested parsers print and swallow their errors, so a section can come back partly filled, and
 * absent sections stay null. The class also exposes six shared lookup maps, built once when the
 * class loads.
 */
package com.minelor.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain holder with no invariants; any of the three sections may be null.
 */
public class WeatherInfo {
    private RealtimeWeather realtime;
    private TodayWeather today;
    /**
     * One entry per element of the future array, in array order.
     */
    private List<FutureWeather> future;

    /**
     * Only JSONException is caught here, so a null argument throws NullPointerException to the
     * caller. If sk is present but is not an object, getJSONObject throws and the today and future
     * sections are skipped, because the steps run in order inside one try. A failure while reading
     * today likewise skips future.
     */
    public static WeatherInfo parse(final JSONObject jsonObject) {
        WeatherInfo weatherInfo = new WeatherInfo();
        try {
            if(jsonObject.has("sk")) {
                final JSONObject sk = jsonObject.getJSONObject("sk");
                weatherInfo.setRealtime(RealtimeWeather.parse(sk));
            }
            if(jsonObject.has("today")) {
                final JSONObject today = jsonObject.getJSONObject("today");
                weatherInfo.setToday(TodayWeather.parse(today));
            }
            if(jsonObject.has("future")) {
                final JSONArray future = jsonObject.getJSONArray("future");
                // setFuture receives a list even when some elements fail, since
                // FutureWeather.parseList returns what it read before the failure.
                weatherInfo.setFuture(FutureWeather.parseList(future));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even after a JSONException, carrying whatever sections were set before the
        // failure.
        return weatherInfo;
    }

    /**
     * Null when the JSON had no sk key.
     */
    public RealtimeWeather getRealtime() {
        return realtime;
    }

    public void setRealtime(RealtimeWeather realtime) {
        this.realtime = realtime;
    }

    public TodayWeather getToday() {
        return today;
    }

    public void setToday(TodayWeather today) {
        this.today = today;
    }

    /**
     * Null when the JSON had no future key; otherwise a list that may be empty.
     */
    public List<FutureWeather> getFuture() {
        return future;
    }

    public void setFuture(List<FutureWeather> future) {
        this.future = future;
    }

    /**
     * One forecast entry. It is Serializable, and its weatherCode field is of a Serializable type
     * too, so an instance can be serialized whole; an unset weatherCode is simply null.
     */
    public static class FutureWeather implements Serializable {
        private String temperature;
        private String weather;
        private String wind;
        private String week;
        private String date;
        /**
         * Set only when the entry has a weather_id object; otherwise null.
         */
        private WeatherCode weatherCode;

        /**
         * Unlike the other parsers, this one catches only JSONException, so a null array throws
         * NullPointerException to the caller. An element that is not an object ends the loop and
         * keeps the earlier entries. For example, an array of four whose third entry is a string
         * gives a two-item list.
         */
        public static List<FutureWeather> parseList(final JSONArray jsonArray) {
            List<FutureWeather> list = new ArrayList<>();
            try {
                for(int i = 0;i < jsonArray.length();++i) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    list.add(parse(jsonObject));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }

        /**
         * Each key is optional and leaves null when absent. A throw part way through keeps the
         * fields set before it, so an entry whose week read throws still has temperature, weather
         * and wind but no date or weather code.
         */
        public static FutureWeather parse(final JSONObject jsonObject) {
            FutureWeather futureWeather = new FutureWeather();
            try {
                if(jsonObject.has("temperature")) {
                    futureWeather.setTemperature(jsonObject.getString("temperature"));
                }
                if(jsonObject.has("weather")) {
                    futureWeather.setWeather(jsonObject.getString("weather"));
                }
                if(jsonObject.has("wind")) {
                    futureWeather.setWind(jsonObject.getString("wind"));
                }
                if(jsonObject.has("week")) {
                    futureWeather.setWeek(jsonObject.getString("week"));
                }
                if(jsonObject.has("date")) {
                    futureWeather.setDate(jsonObject.getString("date"));
                }
                // weather_id must be a nested object; it is handed to WeatherCode.parse rather
                // than stored as a string.
                if(jsonObject.has("weather_id")) {
                    final JSONObject weatherId = jsonObject.getJSONObject("weather_id");
                    futureWeather.setWeatherCode(WeatherCode.parse(weatherId));
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            return futureWeather;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public WeatherCode getWeatherCode() {
            return weatherCode;
        }

        public void setWeatherCode(WeatherCode weatherCode) {
            this.weatherCode = weatherCode;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public void setWind(String wind) {
            this.wind = wind;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        public String getWind() {
            return wind;
        }

        public String getWeek() {
            return week;
        }

        public String getDate() {
            return date;
        }
    }

    /**
     * Pair of strings read from the fa and fb keys of a weather_id object, shared by TodayWeather
     * and FutureWeather.
     */
    public static class WeatherCode implements Serializable {
        private String fa;
        private String fb;

        /**
         * Returns a code even when both keys are missing, with both values null. An exception on
         * fa leaves fb unread.
         */
        public static WeatherCode parse(final JSONObject jsonObject) {
            WeatherCode code = new WeatherCode();
            try {
                if(jsonObject.has("fa")) {
                    code.setFa(jsonObject.getString("fa"));
                }
                if(jsonObject.has("fb")) {
                    code.setFb(jsonObject.getString("fb"));
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            return code;
        }

        public void setFa(String fa) {
            this.fa = fa;
        }

        public void setFb(String fb) {
            this.fb = fb;
        }

        /**
         * Null when the fa key was absent or its read threw.
         */
        public String getFa() {
            return fa;
        }

        public String getFb() {
            return fb;
        }
    }

    /**
     * Holds the current day's summary together with a set of index and advice values, all as raw
     * strings. Not Serializable, unlike FutureWeather.
     */
    public static class TodayWeather {
        private String temperature;
        private String weather;
        /**
         * Null unless the today object carried a weather_id object.
         */
        private WeatherCode weatherCode;
        private String wind;
        private String week;
        private String city;
        /**
         * Filled from the date_y key, not from date as in FutureWeather.
         */
        private String dateY;
        private String dressingIndex;
        private String dressingAdvice;
        private String uvIndex;
        private String comfortIndex;
        private String washIndex;
        private String travelIndex;
        private String exerciseIndex;
        private String dryingIndex;

        /**
         * Reads fifteen optional keys in a fixed order; if one read throws, every key after it in
         * that order stays null. For instance, a failing weather_id read leaves wind through
         * drying_index unset while temperature and weather are kept.
         */
        public static TodayWeather parse(final JSONObject jsonObject) {
            TodayWeather todayWeather = new TodayWeather();
            try {
                if(jsonObject.has("temperature")) {
                    todayWeather.setTemperature(jsonObject.getString("temperature"));
                }
                if(jsonObject.has("weather")) {
                    todayWeather.setWeather(jsonObject.getString("weather"));
                }
                // Parsed into a WeatherCode object, as in FutureWeather, so both sections expose
                // codes through getWeatherCode.
                if(jsonObject.has("weather_id")) {
                    final JSONObject weatherId = jsonObject.getJSONObject("weather_id");
                    todayWeather.setWeatherCode(WeatherCode.parse(weatherId));
                }
                if(jsonObject.has("wind")) {
                    todayWeather.setWind(jsonObject.getString("wind"));
                }
                if(jsonObject.has("week")) {
                    todayWeather.setWeek(jsonObject.getString("week"));
                }
                if(jsonObject.has("city")) {
                    todayWeather.setCity(jsonObject.getString("city"));
                }
                if(jsonObject.has("date_y")) {
                    todayWeather.setDateY(jsonObject.getString("date_y"));
                }
                if(jsonObject.has("dressing_index")) {
                    todayWeather.setDressingIndex(jsonObject.getString("dressing_index"));
                }
                if(jsonObject.has("dressing_advice")) {
                    todayWeather.setDressingAdvice(jsonObject.getString("dressing_advice"));
                }
                if(jsonObject.has("uv_index")) {
                    todayWeather.setUvIndex(jsonObject.getString("uv_index"));
                }
                if(jsonObject.has("comfort_index")) {
                    todayWeather.setComfortIndex(jsonObject.getString("comfort_index"));
                }
                if(jsonObject.has("wash_index")) {
                    todayWeather.setWashIndex(jsonObject.getString("wash_index"));
                }
                if(jsonObject.has("travel_index")) {
                    todayWeather.setTravelIndex(jsonObject.getString("travel_index"));
                }
                if(jsonObject.has("exercise_index")) {
                    todayWeather.setExerciseIndex(jsonObject.getString("exercise_index"));
                }
                if(jsonObject.has("drying_index")) {
                    todayWeather.setDryingIndex(jsonObject.getString("drying_index"));
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            return todayWeather;
        }

        public WeatherCode getWeatherCode() {
            return weatherCode;
        }

        public void setWeatherCode(WeatherCode weatherCode) {
            this.weatherCode = weatherCode;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public void setWind(String wind) {
            this.wind = wind;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDateY(String dateY) {
            this.dateY = dateY;
        }

        public void setDressingIndex(String dressingIndex) {
            this.dressingIndex = dressingIndex;
        }

        public void setDressingAdvice(String dressingAdvice) {
            this.dressingAdvice = dressingAdvice;
        }

        public void setUvIndex(String uvIndex) {
            this.uvIndex = uvIndex;
        }

        public void setComfortIndex(String comfortIndex) {
            this.comfortIndex = comfortIndex;
        }

        public void setWashIndex(String washIndex) {
            this.washIndex = washIndex;
        }

        public void setTravelIndex(String travelIndex) {
            this.travelIndex = travelIndex;
        }

        public void setExerciseIndex(String exerciseIndex) {
            this.exerciseIndex = exerciseIndex;
        }

        public void setDryingIndex(String dryingIndex) {
            this.dryingIndex = dryingIndex;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        public String getWind() {
            return wind;
        }

        public String getWeek() {
            return week;
        }

        public String getCity() {
            return city;
        }

        public String getDateY() {
            return dateY;
        }

        public String getDressingIndex() {
            return dressingIndex;
        }

        public String getDressingAdvice() {
            return dressingAdvice;
        }

        public String getUvIndex() {
            return uvIndex;
        }

        public String getComfortIndex() {
            return comfortIndex;
        }

        public String getWashIndex() {
            return washIndex;
        }

        public String getTravelIndex() {
            return travelIndex;
        }

        public String getExerciseIndex() {
            return exerciseIndex;
        }

        public String getDryingIndex() {
            return dryingIndex;
        }
    }

    /**
     * Current conditions from the sk section. temp and humidity stay strings, so any arithmetic
     * needs the caller to parse them.
     */
    public static class RealtimeWeather {
        private String temp;
        private String windDirection;
        private String windStrength;
        private String humidity;
        /**
         * Copied from the time key as text; no parsing or time zone handling is applied.
         */
        private String time;

        /**
         * Always returns an object, and missing keys leave their fields null. A null argument
         * makes has throw NullPointerException, which the catch absorbs, leaving every field null.
         */
        public static RealtimeWeather parse(final JSONObject jsonObject) {
            RealtimeWeather weather = new RealtimeWeather();
            try {
                if(jsonObject.has("temp")) {
                    weather.setTemp(jsonObject.getString("temp"));
                }
                if(jsonObject.has("wind_direction")) {
                    weather.setWindDirection(jsonObject.getString("wind_direction"));
                }
                if(jsonObject.has("wind_strength")) {
                    weather.setWindStrength(jsonObject.getString("wind_strength"));
                }
                if(jsonObject.has("humidity")) {
                    weather.setHumidity(jsonObject.getString("humidity"));
                }
                if(jsonObject.has("time")) {
                    weather.setTime(jsonObject.getString("time"));
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
            return weather;
        }

        public void setTemp(String temp) {
            this.temp = temp;
        }

        public void setWindDirection(String windDirection) {
            this.windDirection = windDirection;
        }

        public void setWindStrength(String windStrength) {
            this.windStrength = windStrength;
        }

        public void setHumidity(String humidity) {
            this.humidity = humidity;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTemp() {
            return temp;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindStrength() {
            return windStrength;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getTime() {
            return time;
        }
    }

    /**
     * Six static maps, each created once at class initialization and shared by every caller; the
     * final references cannot be reassigned. weatherTexts maps strings to strings and the other
     * five map strings to integers; their entries come from their own classes.
     */
    public final static Map<String, String> weatherTexts = new WeatherTextMap();
    public final static Map<String, Integer> weatherIcons = new WidgetIconMap();
    public final static Map<String, Integer> BG_MAP = new WbIconMap();
    public final static Map<String, Integer> smallWeatherIcons = new MwbIconMap();
    public final static Map<String, Integer> furImages = new BwbIconMap();
    public final static Map<String, Integer> ICON_MAP = new WlIconMap();
}
