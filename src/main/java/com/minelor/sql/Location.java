/*
 * Stores each user's saved cities as xUtils table rows, along with weather text, temperature and a
 * Locate mark for the current city. The static helpers all go through the shared
 * TTHApplication.dbUtils and filter every query by userName equal to TTHApplication.phone, so each
 * phone number sees only its own rows. saveOrUpdate adds a placeholder row for a city,
 * updateWeather fills in its weather, addAll replaces the user's whole list, and changeCurrentCity
 * moves the Locate mark. Any DbException is printed and swallowed, so callers never learn that a
 * write failed.
 */
package com.minelor.sql;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.sqlite.Selector;
import com.minelor.app.TTHApplication;
import com.minelor.model.CityInfo;

import java.util.List;

public class Location {
    @Id
    private int id;
    /**
     * Every row this class creates gets TTHApplication.phone here, and every query also matches on
     * it, which keeps one user's rows separate from another's.
     */
    private String userName;
    /**
     * The query strings name columns by these field names, such as "LocationId", "userName" and
     * "Locate", so renaming a field breaks those where clauses.
     */
    private String LocationName;
    private String LocationId;
    /**
     * New rows get the placeholder "无" here and in Temp until updateWeather writes real values.
     */
    private String LocationWeather;
    /**
     * Rows created in this class always start with flag 0, while changeCurrentCity reads flag == 1
     * on the current row to choose between keeping that row and deleting it.
     */
    private int flag;
    private String Temp;
    /**
     * A value of 1 marks the user's current city, and rows created as ordinary entries get 0.
     */
    private int Locate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * With a no-argument constructor, reflective loading such as findFirst and findAll can build
     * instances.
     */
    public Location() {
    }

    /**
     * The argument order is user, name, id, weather, flag, temp, locate, and the calls below pass
     * literals positionally in that order.
     */
    public Location(String userName, String locationName, String locationId, String locationWeather, int flag, String temp, int locate) {
        this.userName = userName;
        LocationName = locationName;
        LocationId = locationId;
        LocationWeather = locationWeather;
        this.flag = flag;
        Temp = temp;
        Locate = locate;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getLocationId() {
        return LocationId;
    }

    public void setLocationId(String locationId) {
        LocationId = locationId;
    }

    public String getLocationWeather() {
        return LocationWeather;
    }

    public void setLocationWeather(String locationWeather) {
        LocationWeather = locationWeather;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTemp() {
        return Temp;
    }

    public void setTemp(String temp) {
        Temp = temp;
    }

    public int getLocate() {
        return Locate;
    }

    public void setLocate(int locate) {
        Locate = locate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "Location{" +
                "id=" + id +
                ", userName='" + userName + '\'' +
                ", LocationName='" + LocationName + '\'' +
                ", LocationId='" + LocationId + '\'' +
                ", LocationWeather='" + LocationWeather + '\'' +
                ", flag=" + flag +
                ", Temp='" + Temp + '\'' +
                ", Locate=" + Locate +
                '}';
    }

    /**
     * Inserts a row only when this user has none for the city id, so an existing row keeps its
     * weather and Locate untouched. A null cityInfo does nothing.
     */
    public static void saveOrUpdate(CityInfo cityInfo) {

        Location cityInfoLocation = null;
        try {
            if ( cityInfo != null) {
                // The lookup uses the city id and the current phone together, so the same city
                // saved under another phone does not count as present.
                cityInfoLocation = TTHApplication.dbUtils.findFirst(Selector.from(Location.class).where("LocationId", "=", cityInfo.getCityId()).and("userName", "=", TTHApplication.phone));
                if (cityInfoLocation == null) {

                    // For example, a city that is not yet saved becomes (phone, name, id, "无", 0,
                    // "无", 0), meaning it is not the current city.
                    Location location = new Location(
                            TTHApplication.phone,
                            cityInfo.getCityName(),
                            cityInfo.getCityId(),
                            "无",
                            0,
                            "无", 0
                    );
                    TTHApplication.dbUtils.save(location);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }



    }

    /**
     * Writes weather and temperature onto this user's existing row for the city id. If no such row
     * exists, nothing is created.
     */
    public static void updateWeather(String id, String weather, String temp){
        Location cityInfoLocation = null;
        // A null or empty id returns without touching the database.
        if ( id != null && !"".equals(id)) {
            try {
                cityInfoLocation = TTHApplication.dbUtils.findFirst(Selector.from(Location.class).where("LocationId", "=", id).and("userName", "=", TTHApplication.phone));
                if (cityInfoLocation == null) {
                    return;
                }
                cityInfoLocation.setLocationWeather(weather);
                cityInfoLocation.setTemp(temp);
                // Because the row was loaded with its id, saveOrUpdate writes over that same row
                // rather than adding a new one.
                TTHApplication.dbUtils.saveOrUpdate(cityInfoLocation);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Replaces all of this user's rows with cityLocations: the old rows are deleted first, and
     * then the given list is inserted.
     */
    public static void addAll(List<Location> cityLocations){
        List<Location> locations;
        try {
            locations = TTHApplication.dbUtils.findAll(Selector.from(Location.class).where("userName","=",TTHApplication.phone));
            // deleteAll runs only when there is something to delete, which skips the call for a
            // user with no rows.
            if(locations != null && locations.size() != 0){
                TTHApplication.dbUtils.deleteAll(locations);
            }
            TTHApplication.dbUtils.saveAll(cityLocations);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 修改默认城市
     */
    public synchronized static void changeCurrentCity(CityInfo cityInfo) {
        // Marks the given city as the current one with Locate 1. The rows are rewritten so that
        // this city's row is saved first and the user's other rows are saved after it. If the
        // chosen city already holds the mark, nothing changes.
        try {
            // Finds the row that currently holds Locate 1 for this user, and the branches below
            // depend on whether one exists.
            Location location = TTHApplication.dbUtils.findFirst(Selector.from(Location.class).where("Locate", "=", 1).and("userName", "=", TTHApplication.phone));
            if (location == null) {

                Location location1 = TTHApplication.dbUtils.findFirst(Selector.from(Location.class)
                        .where("LocationId", "=", cityInfo.getCityId()).and("userName", "=",TTHApplication.phone));
                if (location1 != null) {
                    // The chosen row is deleted before the findAll below, so the list of others
                    // leaves it out and it is not saved twice. For example, with rows A and B both
                    // at 0, choosing B deletes B, finds [A], deletes A, saves B with Locate 1,
                    // then saves A again.
                    TTHApplication.dbUtils.delete(location1);
                    location1.setLocate(1);

                    //当前默认定位修改
                    List<Location> locations = TTHApplication.dbUtils.findAll(Selector.from(Location.class).where("userName", "=", TTHApplication.phone));
                    if (locations != null && locations.size() != 0) {
                        TTHApplication.dbUtils.deleteAll(locations);
                    }
                    TTHApplication.dbUtils.save(location1);
                    if (locations != null && locations.size() != 0) {
                        TTHApplication.dbUtils.saveAll(locations);
                    }

                }else {
                    //当前默认定位修改
                    List<Location> locations = TTHApplication.dbUtils.findAll(Selector.from(Location.class).where("userName","=",TTHApplication.phone));
                    if(locations != null && locations.size() != 0){
                        TTHApplication.dbUtils.deleteAll(locations);
                    }

                    Location mlocation = new Location(
                            TTHApplication.phone,
                            cityInfo.getCityName(),
                            cityInfo.getCityId(),
                            "无",
                            0,
                            "无",
                            1
                    );

                    TTHApplication.dbUtils.save(mlocation);
                    if(locations != null && locations.size() != 0){
                        TTHApplication.dbUtils.saveAll(locations);
                    }
                }
            } else {

                // If the chosen city already holds the mark, neither branch runs and the table is
                // left as it is.
                if (!cityInfo.getCityId().equals(location.getLocationId())) {
                    // With flag 1 the old current row is not deleted on its own; it stays among
                    // the others that are deleted and saved again.
                    if(location.getFlag() == 1){

                        Location location1 = TTHApplication.dbUtils.findFirst(Selector.from(Location.class)
                                .where("LocationId", "=", cityInfo.getCityId()).and("userName", "=",TTHApplication.phone));

                        if(location1 != null){
                            //当前默认定位修改
                            TTHApplication.dbUtils.delete(location1);
                            location1.setLocate(1);

                            List<Location> locations = TTHApplication.dbUtils.findAll(Selector.from(Location.class).where("userName", "=", TTHApplication.phone));
                            if (locations != null && locations.size() != 0) {
                                TTHApplication.dbUtils.deleteAll(locations);
                            }
                            TTHApplication.dbUtils.save(location1);
                            if (locations != null && locations.size() != 0) {
                                // Every row put back gets Locate 0, including the old current row,
                                // so only location1 keeps the mark.
                                for (Location l : locations) {
                                    l.setLocate(0);
                                }
                                TTHApplication.dbUtils.saveAll(locations);
                            }
                        }else {
                            List<Location> locations = TTHApplication.dbUtils.findAll(Selector.from(Location.class).where("userName", "=", TTHApplication.phone));
                            if (locations != null && locations.size() != 0) {
                                TTHApplication.dbUtils.deleteAll(locations);
                            }


                            Location mlocation = new Location(
                                    TTHApplication.phone,
                                    cityInfo.getCityName(),
                                    cityInfo.getCityId(),
                                    "无",
                                    0,
                                    "无",
                                    1
                            );

                            TTHApplication.dbUtils.save(mlocation);

                            if (locations != null && locations.size() != 0) {
                                locations.get(0).setLocate(0);
                                TTHApplication.dbUtils.saveAll(locations);
                            }
                        }

                    }else {

                        // With any flag other than 1, the old current row is deleted outright
                        // before the lookup, so it does not come back with the others.
                        TTHApplication.dbUtils.delete(location);

                        Location location1 = TTHApplication.dbUtils.findFirst(Selector.from(Location.class)
                                .where("LocationId", "=", cityInfo.getCityId()).and("userName", "=",TTHApplication.phone));

                        if(location1 != null){
                            //当前默认定位修改
                            TTHApplication.dbUtils.delete(location1);
                            // Same order as above: remove the chosen row, gather and delete the
                            // rest, save the chosen row with Locate 1, then re-save the rest.
                            location1.setLocate(1);

                            List<Location> locations = TTHApplication.dbUtils.findAll(Selector.from(Location.class).where("userName", "=", TTHApplication.phone));
                            if (locations != null && locations.size() != 0) {
                                TTHApplication.dbUtils.deleteAll(locations);
                            }
                            TTHApplication.dbUtils.save(location1);
                            if (locations != null && locations.size() != 0) {
                                TTHApplication.dbUtils.saveAll(locations);
                            }
                        }else {
                            List<Location> locations = TTHApplication.dbUtils.findAll(Selector.from(Location.class).where("userName", "=", TTHApplication.phone));
                            if (locations != null && locations.size() != 0) {
                                TTHApplication.dbUtils.deleteAll(locations);
                            }

                            // The city has no row yet, so a new row is created with Locate 1 and
                            // saved before the remaining rows are put back.
                            Location mlocation = new Location(
                                    TTHApplication.phone,
                                    cityInfo.getCityName(),
                                    cityInfo.getCityId(),
                                    "无",
                                    0,
                                    "无",
                                    1
                            );

                            TTHApplication.dbUtils.save(mlocation);
                            if (locations != null && locations.size() != 0) {
                                TTHApplication.dbUtils.saveAll(locations);
                            }
                        }
                    }
                }
            }
        } catch (DbException e) {
            // The exception is only printed, and the method returns normally even if only some of
            // the deletes and saves ran.
            e.printStackTrace();
        }

    }
}
