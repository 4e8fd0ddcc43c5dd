/*
 * Holds one weight record, read by Gson, that LineChartManager plots by its list index and labels
 * with its date string.
 */
package zenronor.fitness.workout.home.gym.plannerdance.fit.zumba.weightloss.musclefitness_h2o.chart;

import com.google.gson.annotations.SerializedName;

/**
 * Weight chart entity class
 */

public class UserWeightInfo {

    @SerializedName("date_index")
    private String date;//Time index
    /**
     * A record without a weight keeps 0.0f, and showLineChart draws no point for it.
     */
    @SerializedName("weight")
    private float weight;//weight
    /**
     * It has no annotation, so Gson matches it by the field name "year".
     */
    private String year;//year

    public String getDate() {
        return date;
    }

    public float getWeight() {
        return weight;
    }

    public String getYear() {
        return year;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void setYear(String year) {
        this.year = year;
    }

}
