package app.util;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavovo.hsing.ResourceLookup;
import com.quavovo.hsing.views.WrapSVGAImageView;

/**
 * Plays SVGA gift animations and applies dynamic resource-by-name backgrounds/icons,
 * ignoring views that are null and resources that cannot be resolved.
 */
public final class GiftEffects {

    /**
     * Stateless singleton; every method acts only on the view passed in and keeps no state between
     * calls.
     */
    public static final GiftEffects INSTANCE = new GiftEffects();

    private GiftEffects() {
    }

    /** Play an SVGA effect from the `svga/` asset folder (RTL-aware `svga-ldrtl/`). */
    public void playSvga(@NonNull String fileName, @NonNull WrapSVGAImageView view) {
        // Delegates with the default "svga" folder.
        playSvgaInDir(fileName, view, "svga");
    }

    /** Play an SVGA effect from the given asset folder (RTL-aware variant). */
    public void playSvgaInDir(@NonNull String fileName, @NonNull WrapSVGAImageView view,
                              @NonNull String dir) {
        // RTL devices read from "<dir>-ldrtl/", so each asset must exist in both folders; e.g. dir
        // "svga" and "a.svga" gives "svga-ldrtl/a.svga" in RTL and "svga/a.svga" otherwise.
        String folder = ApiConfig.isRtl() ? dir + "-ldrtl/" : dir + "/";
        view.playAsset(folder + fileName);
    }

    /** 珍爱等级 stage icon resolved by stage. */
    public void setCherishLevelStage(@Nullable ImageView image, int index) {
        if (image != null) {
            try {
                // Any exception while resolving or applying the resource is swallowed, so the view
                // keeps whatever image it had before.
                image.setImageResource(ResourceLookup.getId("ic_cherish_level_stage_", index));
            } catch (Exception e) {
            }
        }
    }

    /** Rank prize tag resolved by prize type. */
    public void setRankPrizeBackground(@Nullable View image, int type) {
        if (image != null) {
            try {
                image.setBackgroundResource(ResourceLookup.getId("bg_rank_prize_", type));
            } catch (Exception e) {
            }
        }
    }

    /** 弹幕背景 resolved by level. */
    public void setDanmuBackground(@Nullable View image, int level) {
        if (image != null) {
            try {
                // Same swallow rule as the other lookups: an unresolvable level leaves the current
                // background in place.
                image.setBackgroundResource(ResourceLookup.getId("danmu_", level));
            } catch (Exception e) {
            }
        }
    }

    /** Friendship gift SVGA (RTL-aware `friendship-ldrtl/`). */
    public void playFriendshipGift(int giftId, @NonNull WrapSVGAImageView view) {
        String folder = ApiConfig.isRtl() ? "friendship-ldrtl" : "friendship";
        // Only gift ids 10, 20, 30 and 40 have an animation; any other id plays nothing and raises
        // no error.
        switch (giftId) {
            case 10:
                view.playAsset(folder + "/svga_gift_secret.svga");
                break;
            case 20:
                view.playAsset(folder + "/svga_gift_brother.svga");
                break;
            case 30:
                view.playAsset(folder + "/svga_gift_maji.svga");
                break;
            case 40:
                view.playAsset(folder + "/svga_gift_teacher.svga");
                break;
        }
    }

    /** 贵族礼物背景 resolved by noble level. */
    public void setGiftNobleBackground(@Nullable ImageView image, int level) {
        if (image != null) {
            try {
                image.setBackgroundResource(ResourceLookup.getId("bg_gift_noble_", level));
            } catch (Exception e) {
            }
        }
    }

    /** 贵族 icon resolved by noble level. */
    public void setNobleIcon(@Nullable ImageView image, int level) {
        if (image != null) {
            try {
                image.setImageResource(ResourceLookup.getId("noble_", level));
            } catch (Exception e) {
            }
        }
    }

    /** 贵族 num icon resolved by noble level. */
    public void setNobleNumIcon(@Nullable ImageView image, int level) {
        if (image != null) {
            try {
                image.setImageResource(ResourceLookup.getId("noble_num_", level));
            } catch (Exception e) {
            }
        }
    }

    /** PK icon resolved by form. */
    public void setPkIcon(@Nullable ImageView image, int form) {
        if (image != null) {
            try {
                image.setImageResource(ResourceLookup.getId("pk_", form));
            } catch (Exception e) {
            }
        }
    }

    /** 排行榜 prize background resolved by size. */
    public void setRankPrizeSizeBackground(@Nullable ImageView image, int size) {
        if (image != null) {
            try {
                image.setBackgroundResource(ResourceLookup.getId("rk_prize_", size));
            } catch (Exception e) {
            }
        }
    }

    /** 等级 icon resolved by LV level string. */
    public void setLevelIcon(@Nullable ImageView image, @NonNull String level) {
        if (image != null) {
            try {
                // String variant of the lookup; a level that resolves to no resource is swallowed
                // like the int variants.
                image.setImageResource(ResourceLookup.getIdWithSuffix("level_", level));
            } catch (Exception e) {
            }
        }
    }

    /** Second 等级 icon set resolved by LV level string. */
    public void setLevel2Icon(@Nullable ImageView image, @NonNull String level) {
        if (image != null) {
            try {
                image.setImageResource(ResourceLookup.getIdWithSuffix("level2_", level));
            } catch (Exception e) {
            }
        }
    }

    /** 守护任务 icon resolved by suffix. */
    public void setShouhuTaskIcon(@Nullable ImageView image, @NonNull String loves) {
        if (image != null) {
            try {
                image.setImageResource(ResourceLookup.getIdWithSuffix("shouhu_task_", loves));
            } catch (Exception e) {
            }
        }
    }

    /** Show gift SVGA chosen by gift count tier (RTL-aware `svga-ldrtl/`). */
    public void playShowGift(int count, @NonNull WrapSVGAImageView view) {
        String folder = ApiConfig.isRtl() ? "svga-ldrtl" : "svga";
        // Tiers are tested from the highest down so a count takes the largest threshold it
        // reaches; e.g. 650 plays show_gift_500. Testing in ascending order would send every count
        // of 10 or more to the 10 tier. Counts below 10 play nothing.
        if (count >= 999) {
            view.playAsset(folder + "/show_gift_999.svga");
        } else if (count >= 500) {
            view.playAsset(folder + "/show_gift_500.svga");
        } else if (count >= 300) {
            view.playAsset(folder + "/show_gift_300.svga");
        } else if (count >= 100) {
            view.playAsset(folder + "/show_gift_100.svga");
        } else if (count >= 50) {
            view.playAsset(folder + "/show_gift_50.svga");
        } else if (count >= 10) {
            view.playAsset(folder + "/show_gift_10.svga");
        }
    }

    /** 歌手排行 rank icon: rank < 10 uses the zero-padded resource name. */
    public void setSingerRankIcon(@Nullable ImageView image, int rank) {
        if (image != null) {
            try {
                // Ranks below 10, including zero and negatives, use the "singer_rank_0" prefix;
                // e.g. rank 7 passes "singer_rank_0" with 7, while rank 12 passes "singer_rank_"
                // with 12.
                if (rank < 10) {
                    image.setImageResource(ResourceLookup.getId("singer_rank_0", rank));
                } else {
                    image.setImageResource(ResourceLookup.getId("singer_rank_", rank));
                }
            } catch (Exception e) {
            }
        }
    }

    /** 队伍颜色 background: red_<style> or blue_<style>. */
    public void setTeamColorBackground(@Nullable ImageView image, int style, boolean red) {
        if (image != null) {
            try {
                // The flag picks only the prefix; both colours share the same style index.
                image.setBackgroundResource(ResourceLookup.getId(red ? "red_" : "blue_", style));
            } catch (Exception e) {
            }
        }
    }
}
