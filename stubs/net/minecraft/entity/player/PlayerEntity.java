package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.Pose;
import net.minecraft.util.HandSide;
import net.minecraft.world.World;

/**
 * Minecraft stand-in: a player, known by name, 1.8 blocks tall (1.5 crouching).
 */
public abstract class PlayerEntity extends LivingEntity {

  public final PlayerInventory inventory = new PlayerInventory();
  public final PlayerAbilities abilities = new PlayerAbilities();
  private final net.minecraft.util.FoodStats foodStats = new net.minecraft.util.FoodStats();
  private final String name;
  private HandSide primaryHand = HandSide.RIGHT;

  public PlayerEntity(World world, String name) {
    super(EntityType.PLAYER, world);
    this.name = name;
  }

  public net.minecraft.util.FoodStats getFoodStats() {
    return this.foodStats;
  }

  public String getScoreboardName() {
    return this.name;
  }

  @Override
  public HandSide getPrimaryHand() {
    return this.primaryHand;
  }

  public void setPrimaryHand(HandSide hand) {
    this.primaryHand = hand;
  }

  @Override
  protected float getHeight(Pose pose) {
    // Minecraft's player is 0.6 tall when swimming, gliding or spin attacking and 0.2 when
    // sleeping; this stub gives 1.8 for those poses.
    return pose == Pose.CROUCHING ? 1.5F : 1.8F;
  }

  @Override
  protected float getStandingEyeHeight(Pose pose) {
    switch (pose) {
      case CROUCHING:
        return 1.27F;
      case SWIMMING:
      case FALL_FLYING:
      case SPIN_ATTACK:
        return 0.4F;
      case SLEEPING:
        return 0.2F;
      default:
        return 1.62F;
    }
  }

  public void attackTargetEntityWithCurrentItem(Entity target) {
    // Only records the target, unlike Minecraft, which deals damage and knockback.
    this.setLastAttackedEntity(target);
  }
}
