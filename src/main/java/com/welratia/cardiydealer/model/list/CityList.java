package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.City;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of City (a mutable list; callers sort and add to it).
 */
public class CityList extends BaseResult {

    private List<City> results;

    public CityList() {
    }

    public List<City> getResults() {
        return results;
    }

    public void setResults(List<City> results) {
        this.results = results;
    }
}
