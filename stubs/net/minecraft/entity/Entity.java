package net.minecraft.entity;

import java.util.UUID;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import standin.Recorder;

/**
 * Minecraft stand-in: something in the world, with a position, motion, view direction and pose.
 * The world is flat: solid below y 0, and open up to its ceiling.
 */
public abstract class Entity {

  private static int nextEntityID;

  private final int entityId = nextEntityID++;
  private final EntityType<?> type;
  protected UUID entityUniqueID = UUID.randomUUID();
  public World world;
  private Vector3d positionVec = Vector3d.ZERO;
  private Vector3d motion = Vector3d.ZERO;
  public double prevPosX;
  public double prevPosY;
  public double prevPosZ;
  public float rotationYaw;
  public float rotationPitch;
  public float prevRotationYaw;
  public float prevRotationPitch;
  protected boolean onGround = true;
  public boolean isAirBorne;
  public int ticksExisted;
  private Pose pose = Pose.STANDING;
  private float eyeHeight;
  private boolean sneaking;
  private boolean sprinting;
  private boolean invisible;

  public Entity(EntityType<?> entityTypeIn, World worldIn) {
    this.type = entityTypeIn;
    this.world = worldIn;
    this.eyeHeight = this.getStandingEyeHeight(Pose.STANDING);
  }

  /**
   * Only saves the last position and rotation and counts ticks, unlike Minecraft, whose tick also
   * runs fire, water, lava and portal updates.
   */
  public void tick() {
    this.prevPosX = this.getPosX();
    this.prevPosY = this.getPosY();
    this.prevPosZ = this.getPosZ();
    this.prevRotationYaw = this.rotationYaw;
    this.prevRotationPitch = this.rotationPitch;
    this.ticksExisted++;
  }

  public int getEntityId() {
    return this.entityId;
  }

  public UUID getUniqueID() {
    return this.entityUniqueID;
  }

  public void setPosition(double x, double y, double z) {
    this.positionVec = new Vector3d(x, y, z);
  }

  public Vector3d getPositionVec() {
    return this.positionVec;
  }

  public double getPosX() {
    return this.positionVec.x;
  }

  public double getPosY() {
    return this.positionVec.y;
  }

  public double getPosZ() {
    return this.positionVec.z;
  }

  public Vector3d getMotion() {
    return this.motion;
  }

  public void setMotion(Vector3d motion) {
    this.motion = motion;
  }

  public void setMotion(double x, double y, double z) {
    this.setMotion(new Vector3d(x, y, z));
  }

  /** Moves by the offset, stopped by the ground at y 0 and by the world's ceiling. */
  public void move(MoverType typeIn, Vector3d pos) {
    // Only the ground at y 0 and the world's ceiling stop the move here, and the MoverType is
    // ignored, unlike Minecraft, which collides the bounding box with blocks.
    double y = this.getPosY() + pos.y;
    double top = this.world.getCeiling() - this.getHeight(this.pose);
    this.onGround = y <= 0.0D;
    y = Math.min(Math.max(y, 0.0D), Math.max(top, 0.0D));
    this.setPosition(this.getPosX() + pos.x, y, this.getPosZ() + pos.z);
    if (this.onGround) {
      this.motion = new Vector3d(this.motion.x, 0.0D, this.motion.z);
    }
  }

  public Pose getPose() {
    return this.pose;
  }

  public void setPose(Pose pose) {
    this.pose = pose;
    this.eyeHeight = this.getStandingEyeHeight(pose);
  }

  /** Whether the body fits in that pose where it stands. */
  protected boolean isPoseClear(Pose pose) {
    return this.getPosY() + this.getHeight(pose) <= this.world.getCeiling();
  }

  protected float getHeight(Pose pose) {
    return this.type.getHeight();
  }

  protected float getStandingEyeHeight(Pose pose) {
    return this.getHeight(pose) * 0.85F;
  }

  public final float getEyeHeight() {
    return this.eyeHeight;
  }

  public double getPosYEye() {
    return this.positionVec.y + (double) this.eyeHeight;
  }

  public Vector3d getEyePosition(float partialTicks) {
    return new Vector3d(MathHelper.lerp(partialTicks, this.prevPosX, this.getPosX()),
        MathHelper.lerp(partialTicks, this.prevPosY, this.getPosY()) + this.getEyeHeight(),
        MathHelper.lerp(partialTicks, this.prevPosZ, this.getPosZ()));
  }

  public Vector3d getLook(float partialTicks) {
    // partialTicks is ignored here, unlike Minecraft, which interpolates pitch and yaw from the
    // previous tick.
    return this.getVectorForRotation(this.rotationPitch, this.rotationYaw);
  }

  protected final Vector3d getVectorForRotation(float pitch, float yaw) {
    double pitchRadians = Math.toRadians(pitch);
    double yawRadians = Math.toRadians(-yaw);
    return new Vector3d(Math.sin(yawRadians) * Math.cos(pitchRadians), -Math.sin(pitchRadians),
        Math.cos(yawRadians) * Math.cos(pitchRadians));
  }

  public float getCollisionBorderSize() {
    return 0.0F;
  }

  public AxisAlignedBB getBoundingBox() {
    double half = this.type.getWidth() / 2.0D;
    return new AxisAlignedBB(this.getPosX() - half, this.getPosY(), this.getPosZ() - half, this.getPosX() + half,
        this.getPosY() + this.getHeight(this.pose), this.getPosZ() + half);
  }

  public boolean isSneaking() {
    return this.sneaking;
  }

  public void setSneaking(boolean sneaking) {
    this.sneaking = sneaking;
  }

  public boolean isSprinting() {
    return this.sprinting;
  }

  public void setSprinting(boolean sprinting) {
    this.sprinting = sprinting;
  }

  public boolean isInvisible() {
    return this.invisible;
  }

  public void setInvisible(boolean invisible) {
    this.invisible = invisible;
  }

  public void playSound(SoundEvent soundIn, float volume, float pitch) {
    // Only records the sound, unlike Minecraft, which plays it through the world at the entity's
    // position unless the entity is silent.
    Recorder.sound(soundIn.getName() + " volume " + volume + " pitch " + pitch);
  }
}
