package com.welratia.cardiydealer.model.list;

import com.welratia.cardiydealer.model.UserCar;
import com.welratia.cardiydealer.model.result.BaseResult;
import java.util.List;

/**
 * Server reply whose results is a page of UserCar (a mutable list; callers sort and add to it).
 */
public class UserCarList extends BaseResult {

    private List<UserCar> results;

    public UserCarList() {
    }

    public List<UserCar> getResults() {
        return results;
    }

    public void setResults(List<UserCar> results) {
        this.results = results;
    }
}
