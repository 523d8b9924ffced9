/*
 * Holds six integer statistics for one player: wins, losses, deaths, kills, and the hunted and
 * hunter counts. Each setter overwrites its value rather than adding to it.
 */
package norsara.files.objects;

public class Dplayer {
    private int wins, losses, deaths, kills, hunted, hunter;


    /**
     * All six parameters are int, in the order wins, losses, deaths, kills, hunted, hunter, so
     * swapped arguments still compile and silently fill the wrong counters.
     */
    public Dplayer(int wins, int losses, int deaths, int kills, int hunted, int hunter) {
        this.wins = wins;
        this.losses = losses;
        this.deaths = deaths;
        this.kills = kills;
        this.hunted = hunted;
        this.hunter = hunter;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public int getDeaths() {
        return deaths;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getWins() {
        return wins;
    }

    public void setLosses(int losses) {
        this.losses = losses;
    }

    public int getLosses() {
        return losses;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public int getKills() {
        return kills;
    }

    public int getHunted() {
        return hunted;
    }

    public void setHunted(int hunted) {
        this.hunted = hunted;
    }

    public int getHunter() {
        return hunter;
    }

    public void setHunter(int hunter) {
        this.hunter = hunter;
    }
}
